/*
 * Pages two BookFrg tabs, titled from the old_testament and new_testament string resources. Each
 * page gets a fresh BookFrg whose arguments carry a "mode" string picked by position.
 */
package com.brametra.biblecommentary.screen.top.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brametra.biblecommentary.R;
import com.brametra.biblecommentary.common.controller.CustomApplication;
import com.brametra.biblecommentary.screen.top.frg.BookFrg;

public class BookTypeAdapter extends FragmentStatePagerAdapter {

    /**
     * Both titles are resolved once, when the adapter is built. The array length also fixes the
     * page count at 2.
     */
    private String[] mTabTitle = {CustomApplication.getContext().getString(R.string.old_testament),
                                CustomApplication.getContext().getString(R.string.new_testament)};

    public BookTypeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentStatePagerAdapter calls getItem only when it has no fragment for a position, so
        // building a new instance here is expected.
        BookFrg bookFrg = new BookFrg();
        Bundle bundle = new Bundle();
        // Position 0 maps to mode "1" and position 1 to mode "2". Other positions would get a
        // bundle with no mode, but getCount keeps positions to 0 and 1.
        if(position == 0){
            bundle.putString("mode","1");
        }else if(position == 1){
            bundle.putString("mode","2");
        }
        bookFrg.setArguments(bundle);
        return bookFrg;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitle[position];
    }

    @Override
    public int getCount() {
        return mTabTitle.length;
    }
}
