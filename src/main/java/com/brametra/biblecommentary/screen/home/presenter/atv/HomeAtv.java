/*
 * Single-activity shell for the home screens. It shows one fragment at a time in fl_container and
 * swaps fragments from the two drawer items. While started, it opens or closes the drawer whenever
 * a ToggleMenu event arrives. It also routes the storage permission result to the commentary
 * screen, which shares its page once the grant comes back.
 */
package com.brametra.biblecommentary.screen.home.presenter.atv;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.screen.home.event.ToggleMenu;
import com.brametra.biblecommentary.screen.home.presenter.frg.HomeFrg;
import com.brametra.biblecommentary.screen.home.presenter.frg.TopFrg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the daily verses (HomeFrg) and the commentary (TopFrg) screens, switched from the drawer.
 */
public class HomeAtv extends AppCompatActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_home);
        ButterKnife.bind(this);
        // After a recreation the fragment manager restores the shown fragment itself, so adding
        // one here would replace that restored screen.
        if (savedInstanceState == null) {
            showFragment(new HomeFrg());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so a ToggleMenu posted while the activity is stopped is
        // dropped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN delivery lets the drawer be changed even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleMenu(ToggleMenu toggleMenu) {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @OnClick({R.id.tv_menu_daily_verses, R.id.tv_menu_commentary})
    public void onClick(View view) {
        // Any id other than the commentary item falls back to HomeFrg; a new fragment is built
        // even when the same screen is already shown.
        showFragment(view.getId() == R.id.tv_menu_commentary ? new TopFrg() : new HomeFrg());
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    private void showFragment(Fragment fragment) {
        // Without addToBackStack, Back leaves the activity instead of returning to the previous
        // screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /**
     * A storage grant asked for by the commentary screen's share item shares its page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The results array is empty when the request was interrupted, and the fragment check
        // skips sharing when another screen has replaced the commentary meanwhile.
        if (requestCode == TopFrg.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && fragment instanceof TopFrg) {
            ((TopFrg) fragment).share();
        }
    }
}
