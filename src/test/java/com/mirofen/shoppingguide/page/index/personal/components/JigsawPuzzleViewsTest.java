/*
 * Robolectric tests for three jigsaw banner views. Each view reads a module's JSON string from
 * HomePickData, shows one image per bannerItemList entry and, on a tap, logs a stat report and
 * starts a jump. pick wraps module JSON in the moduleDataJsonStr field, lastReport reads the
 * newest StatReporter log line, and assertTapsReportAndJump checks both the report text and the
 * started Intent, once for a URL jump and once for a goods jump. Each test then binds broken JSON
 * and null, which must not throw, and checks that a background colour set on the view reaches its
 * root layout.
 */
package com.mirofen.shoppingguide.page.index.personal.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app4244.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mirofen.shoppingguide.page.index.home.obj.HomePickData;
import com.mirofen.shoppingguide.util.analytics.track.event.StatReporter;
import com.mirofen.shoppingguide.util.navigation.jump.JumpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JigsawPuzzleViewsTest {

    /**
     * Jump value of the second banner item; the test expects it back as the Intent's data and in
     * the report.
     */
    private static final String URL = "https://shop.example/list?id=7";
    /**
     * The first item has jump_type 1 with the id 10086 and is expected to report category goods;
     * the second has jump_type 2 with URL and is expected to report category normal.
     */
    private static final String TWO_ITEMS = "{'bannerItemList':["
            + "{'bannerImgUrl':'http://localhost:1/a.png','jumpBean':{'jump_type':1,'jump_value':'10086'}},"
            + "{'bannerImgUrl':'http://localhost:1/b.png','jumpBean':{'jump_type':2,'jump_value':'" + URL + "'}}]}";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static HomePickData pick(String moduleJson) {
        // The module JSON is stored as a plain string property, so each view has to parse
        // moduleDataJsonStr itself.
        JsonObject json = new JsonObject();
        json.addProperty("moduleTitle", "jigsaw");
        json.addProperty("moduleDataJsonStr", moduleJson);
        return new Gson().fromJson(json, HomePickData.class);
    }

    private String lastReport() {
        // ShadowLog keeps every message logged under StatReporter.TAG in order, so the last entry
        // is the report from the latest tap.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(StatReporter.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    /** Taps both banner items: the second is a normal jump to the URL, the first a goods jump. */
    private void assertTapsReportAndJump(View first, View second) {
        second.performClick();
        // Element names count from 1: the item at position 1 reports banner2. The same page text
        // is expected whether bindData got 2 (style 2) or 0 (styles 3 and 4).
        assertTrue(lastReport(), lastReport().startsWith("click element=首页轮播banner2 page=首页/首页顶部分类1 category=normal"));
        assertTrue(lastReport(), lastReport().contains("jump_value=" + URL));
        // getNextStartedActivity removes the Intent it returns, so the later call at the goods tap
        // sees only the next jump.
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        assertEquals(URL, jump.getDataString());
        // The refer extra is the page path with the element name appended after a slash.
        assertEquals("首页/首页顶部分类1/首页轮播banner2", jump.getStringExtra(JumpUtil.EXTRA_REFER));

        first.performClick();
        assertTrue(lastReport(), lastReport().contains("element=首页轮播banner1 page=首页/首页顶部分类1 category=goods properties={gid=10086}"));
        // For a goods jump the expected Intent data is the bare goods id.
        assertEquals("10086", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static void assertBackgroundColours(View view, LinearLayout root) {
        // The colour is set on the outer view, yet it must show on the root layout, so
        // setBackgroundColor has to pass it on.
        view.setBackgroundColor(Color.RED);
        assertEquals(Color.RED, ((ColorDrawable) root.getBackground()).getColor());
    }

    @Test
    public void style2ShowsACellPerItem() {
        JigsawPuzzleStyle2View view = new JigsawPuzzleStyle2View(activity);
        activity.setContentView(view);
        view.bindData(pick(TWO_ITEMS), 2);
        // Lets the RecyclerView lay out its cells before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.recyclerView.getChildCount());
        assertTapsReportAndJump(view.recyclerView.getChildAt(0), view.recyclerView.getChildAt(1));

        view.bindData(pick("not json"), 2);
        view.bindData(null, 2);
        // Broken JSON and null must leave the two items already shown in place.
        assertEquals(2, view.recyclerView.getAdapter().getItemCount());
        assertBackgroundColours(view, view.root);
    }

    @Test
    public void style3FillsTheFirstImages() {
        JigsawPuzzleStyle3View view = new JigsawPuzzleStyle3View(activity);
        view.bindData(pick(TWO_ITEMS), 0);
        // Only two items are bound, so the first two images load (they get a tag) and the third
        // gets no tag and no click listener.
        assertNotNull(view.img2.getTag());
        assertNull(view.img3.getTag());
        assertFalse(view.img3.hasOnClickListeners());
        assertTapsReportAndJump(view.img1, view.img2);

        view.bindData(pick("[1,"), 0);
        view.bindData(null, 0);
        assertBackgroundColours(view, view.root);
    }

    @Test
    public void style4FillsTheFirstImages() {
        JigsawPuzzleStyle4View view = new JigsawPuzzleStyle4View(activity);
        view.bindData(pick(TWO_ITEMS), 0);
        assertNotNull(view.img2.getTag());
        // In style 4 both the third and the fourth image stay without a listener when there are
        // only two items.
        assertFalse(view.img3.hasOnClickListeners() || view.img4.hasOnClickListeners());
        assertTapsReportAndJump(view.img1, view.img2);

        view.bindData(pick("[1,"), 0);
        view.bindData(null, 0);
        assertBackgroundColours(view, view.root);
    }
}
