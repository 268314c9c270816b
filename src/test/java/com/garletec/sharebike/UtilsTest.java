/*
 * Robolectric tests of two helpers. One checks that JSON replies are parsed into beans, with a
 * single object or a list as result. The other checks that the banner indicator builds and sizes
 * its dots from XML attributes and recolours them when the selection moves.
 */
package com.garletec.sharebike;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

import com.garletec.sharebike.bean.BaseBean;
import com.garletec.sharebike.bean.BikeTypeBean;
import com.garletec.sharebike.bean.UserBean;
import com.garletec.sharebike.utils.FastJsonUtil;
import com.garletec.sharebike.widget.BannerLayoutIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class UtilsTest extends AppTest {
    @Test
    public void json2responseParsesObjectAndListResults() {
        // The class argument is the bean type of result, so an object result is parsed into a
        // UserBean.
        BaseBean<?> one = FastJsonUtil.json2response(
                "{\"status\":\"Ok\",\"msg\":\"登录成功\",\"result\":{\"ID\":\"7\",\"Mobile\":\"13900000000\",\"Token\":\"t\"}}", UserBean.class);
        assertEquals("Ok", one.getStatus());
        assertEquals("13900000000", ((UserBean) one.getResult()).getMobile());
        // When result is a JSON array, getResult gives a List of the given bean type, with its
        // items in order.
        BaseBean<?> many = FastJsonUtil.json2response(
                "{\"status\":\"Ok\",\"msg\":\"成功\",\"result\":[{\"ID\":\"1\",\"BikeName\":\"小蓝单车\"},{\"ID\":\"2\",\"BikeName\":\"ofo小黄车\"}]}", BikeTypeBean.class);
        List<?> list = (List<?>) many.getResult();
        assertEquals(2, list.size());
        assertEquals("ofo小黄车", ((BikeTypeBean) list.get(1)).getBikeName());
    }

    /**
     * The cast chain only holds when each child of the indicator is an ImageView whose drawable is
     * a LayerDrawable with the shaped dot in layer 0.
     */
    private static GradientDrawable dot(BannerLayoutIndicator indicator, int i) {
        return (GradientDrawable) ((LayerDrawable) ((ImageView) indicator.getChildAt(i)).getDrawable()).getDrawable(0);
    }

    @Test
    public void indicatorDrawsDotsFromXmlAttributes() {
        // The sizes are given in px, so no density scaling applies and the asserted sizes equal
        // the attribute values.
        BannerLayoutIndicator indicator = new BannerLayoutIndicator(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ci_selectedIndicatorColor, "#ff0000ff").addAttribute(R.attr.ci_unSelectedIndicatorColor, "#ff00ff00")
                .addAttribute(R.attr.ci_indicatorShape, "rect").addAttribute(R.attr.ci_indicatorSpace, "4px")
                .addAttribute(R.attr.ci_selectedIndicatorWidth, "20px").addAttribute(R.attr.ci_selectedIndicatorHeight, "8px")
                .addAttribute(R.attr.ci_unSelectedIndicatorWidth, "10px").addAttribute(R.attr.ci_unSelectedIndicatorHeight, "10px").build());
        // Three dots are built, and the one at index 1 is selected.
        indicator.setSize(3);
        indicator.switchIndicator(1);
        assertEquals(3, indicator.getChildCount());
        for (int i = 0; i < 3; i++) {
            GradientDrawable dot = dot(indicator, i);
            assertEquals(GradientDrawable.RECTANGLE, dot.getShape());
            assertEquals(i == 1 ? 0xff0000ff : 0xff00ff00, dot.getColor().getDefaultColor());
            assertEquals(i == 1 ? 20 : 10, dot.getIntrinsicWidth());
            assertEquals(i == 1 ? 8 : 10, dot.getIntrinsicHeight());
        }
        indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Each dot is counted with its width plus the 4 px space on both sides: 20 + 8 = 28 for
        // the selected dot and 10 + 8 = 18 for each other dot. The height is the tallest dot, 10 +
        // 8 = 18, beating 8 + 8 = 16.
        assertEquals(28 + 18 + 18, indicator.getMeasuredWidth());
        assertEquals(18, indicator.getMeasuredHeight());
        // Moving the selection to index 2 must give dot 1 the unselected colour and dot 2 the
        // selected one.
        indicator.switchIndicator(2);
        assertEquals(0xff00ff00, dot(indicator, 1).getColor().getDefaultColor());
        assertEquals(0xff0000ff, dot(indicator, 2).getColor().getDefaultColor());
    }
}
