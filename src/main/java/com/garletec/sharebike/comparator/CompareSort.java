package com.garletec.sharebike.comparator;

import com.garletec.sharebike.bean.BikeTypeBean;

import java.util.Comparator;

/**
 * Orders beans by letter: real letters sort by String order, anything else sorts after them, and
 * "*" entries sort first; entries of the same group that are not letters are equal.
 */
public class CompareSort implements Comparator<BikeTypeBean> {


    @Override
    public int compare(BikeTypeBean o1, BikeTypeBean o2) {
        int flag = -1;
        if (!o1.getLetter().equals("*")&&!o2.getLetter().equals("*")){
            // The range A-z also admits the ASCII characters between Z and a, such as "[" and "_".
            if (!o1.getLetter().matches("[A-z]+")) {
                flag = o2.getLetter().matches("[A-z]+") ? 1 : 0;
            } else if (o2.getLetter().matches("[A-z]+")) {
                flag = o1.getLetter().compareTo(o2.getLetter());
            }
        } else if (!o1.getLetter().equals("*")){
            flag = 1;
        } else if (o2.getLetter().equals("*")) {
            flag = 0;
        }
        return flag;

    }

}
