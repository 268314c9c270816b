/*
 * Sorts bike companies by index letter and checks that the comparator puts '*' entries first, then
 * letters in alphabetical order, then '#' entries last. Two equal markers count as a tie.
 */
package com.garletec.sharebike;

import com.garletec.sharebike.bean.BikeTypeBean;
import com.garletec.sharebike.comparator.CompareSort;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class CompareSortTest {
    @Test
    public void topFirstThenLettersThenHash() {
        List<BikeTypeBean> beans = new ArrayList<>();
        for (String letter : new String[]{"Y", "#", "*", "H", "*", "#", "A", "M"}) {
            BikeTypeBean bean = new BikeTypeBean();
            bean.setLetter(letter);
            beans.add(bean);
        }
        Collections.sort(beans, new CompareSort());
        List<String> letters = new ArrayList<>();
        for (BikeTypeBean bean : beans) {
            letters.add(bean.getLetter());
        }
        assertEquals(Arrays.asList("*", "*", "A", "H", "M", "Y", "#", "#"), letters);
        // Equal markers compare as zero, so their order is left to the sort, and Collections.sort
        // is stable.
        assertEquals(0, new CompareSort().compare(beans.get(0), beans.get(1)));
        assertEquals(0, new CompareSort().compare(beans.get(6), beans.get(7)));
    }
}
