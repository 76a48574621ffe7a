/*
 * Picks distinct random integers from a range by shuffling every value in it and keeping the first
 * few; one shared instance serves all callers.
 */
package com.brametra.biblecommentary.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomUtil {

    private static RandomUtil mInstance;

    public static synchronized RandomUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new RandomUtil();
        }
        return mInstance;
    }

    /**
     * Up to count distinct values from min to max inclusive, in random order, and never more than
     * size of them.
     */
    public List<Integer> getListRandomPosition(int size, int min, int max, int count) {
        List<Integer> values = new ArrayList<>();
        // Lists the whole range, so memory grows with max - min; when max < min the list stays
        // empty and so does the result.
        for (int value = min; value <= max; value++) {
            values.add(value);
        }
        Collections.shuffle(values);
        // Keeps min(range size, size, count) values: size 10, range 1..5 and count 3 give three
        // distinct values such as [4, 1, 5]; the copy detaches the result from the shuffled list.
        return new ArrayList<>(values.subList(0, Math.min(values.size(), Math.min(size, count))));
    }
}
