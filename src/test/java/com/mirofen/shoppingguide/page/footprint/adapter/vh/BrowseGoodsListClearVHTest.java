/*
 * Tests the footprint list's clear row by mounting RecBrowseGoodsListAdapter in a real
 * RecyclerView inside a Robolectric activity. clearRow builds the list and lays it out, the
 * listener records its last call into clicked, and the tests compare against that.
 */
package com.mirofen.shoppingguide.page.footprint.adapter.vh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app4244.R;
import com.mirofen.shoppingguide.model.db.Foot_Goods_Local;
import com.mirofen.shoppingguide.page.footprint.adapter.RecBrowseGoodsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsListClearVHTest {

    /**
     * Slot 0 holds the view and slot 1 the position from the last listener call. JUnit makes a
     * fresh instance for each test, so nothing carries over between tests.
     */
    private final Object[] clicked = new Object[2];

    private View clearRow(List<Foot_Goods_Local> goods) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecBrowseGoodsListAdapter(activity, goods, (view, position) -> {
            clicked[0] = view;
            clicked[1] = position;
        }));
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView measure and lay out, so its child exists.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter always has one item, so child 0 is the clear row.
        return list.getChildAt(0);
    }

    @Test
    public void emptyListHidesTheRow() {
        View row = clearRow(Collections.<Foot_Goods_Local>emptyList());
        assertEquals(View.GONE, row.findViewById(R.id.item_browse_linear_clear_failure).getVisibility());
    }

    @Test
    public void buttonReportsItselfAndTheRowPosition() {
        // Two goods make the row visible, and the click must report the button itself and the
        // row's position, 0.
        View row = clearRow(Arrays.asList(new Foot_Goods_Local(), new Foot_Goods_Local()));
        View button = row.findViewById(R.id.item_browse_btn_clear_failure);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_browse_linear_clear_failure).getVisibility());
        button.performClick();
        assertSame(button, clicked[0]);
        assertEquals(0, clicked[1]);
    }
}
