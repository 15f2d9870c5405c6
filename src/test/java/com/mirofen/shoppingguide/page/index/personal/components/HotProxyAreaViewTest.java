/*
 * Robolectric tests of HotProxyAreaView, a RecyclerView grid that shows one cell per
 * PersonalTkConfigBean. Each test builds a real Activity, sets the view as its content and feeds
 * it beans parsed from JSON with Gson. Before reading any cell, label runs the main looper so that
 * layout has placed the children. The tests check labels, images from an address or a drawable
 * resource, tap reporting, span count, cell reuse, and a lock that makes setNewData do nothing.
 */
package com.mirofen.shoppingguide.page.index.personal.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4244.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotProxyAreaViewTest {

    private HotProxyAreaView view;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the view set as its
        // content is attached and can be laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new HotProxyAreaView(activity);
        activity.setContentView(view);
    }

    /**
     * Gson parses leniently here, so the single-quoted JSON in the tests is accepted.
     */
    private static List<PersonalTkConfigBean> beans(String json) {
        return new Gson().fromJson(json, new TypeToken<List<PersonalTkConfigBean>>() {
        }.getType());
    }

    private String label(int position) {
        // Runs pending main-thread work, including the layout pass, first; before that the cells
        // may not exist and getChildAt returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) view.getChildAt(position).findViewById(R.id.tv_label)).getText().toString();
    }

    @Test
    public void showsOneCellPerBeanAndReportsTaps() {
        // The first bean has an image address plus text and name; the second has only a resource
        // id and a name. The expected labels show that text wins when present ("Orders", not "o")
        // and name is the fallback.
        List<PersonalTkConfigBean> data = beans("[{'img':'http://localhost:1/a.png','text':'Orders','name':'o'},"
                + "{'imgResourceId':" + R.drawable.shape_personal_list_bac + ",'name':'Team'}]");
        // A one-element array, because the lambda can only write through an effectively final
        // reference.
        int[] tapped = {-1};
        view.setOnItemClickListener((adapter, cell, position) -> tapped[0] = position);
        view.setNewData(data);

        assertEquals("Orders", label(0));
        assertEquals("Team", label(1));
        assertNull(view.getChildAt(0).findViewById(R.id.imageView).getBackground());
        assertNotNull(view.getChildAt(1).findViewById(R.id.imageView).getBackground());
        // Two items give two columns; the locked test below expects one column for one item.
        assertEquals(2, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        assertEquals(data.get(1), view.getItemAt(1));
        view.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void reusedCellShowsOnlyItsNewItemsImage() {
        view.setNewData(beans("[{'img':'http://localhost:1/a.png'}]"));
        label(0);
        View image = view.getChildAt(0).findViewById(R.id.imageView);
        view.setNewData(beans("[{'imgResourceId':" + R.drawable.shape_personal_list_bac + "}]"));
        label(0);
        assertSame(image, view.getChildAt(0).findViewById(R.id.imageView));
        // The tag that the earlier address load left on the reused view must be cleared for a
        // resource-id item.
        assertNull(image.getTag());
        assertNotNull(image.getBackground());
        view.setNewData(beans("[{'img':'http://localhost:1/a.png'}]"));
        label(0);
        // Going back to an address must remove the background that the resource item set.
        assertNull(image.getBackground());
    }

    @Test
    public void lockedDataIgnoresSetNewDataUntilUnlocked() {
        // With the lock on, the next setNewData is ignored, so "A" stays and the grid keeps one
        // column.
        view.setNewDataAndLock(beans("[{'text':'A'}]"), true);
        view.setNewData(beans("[{'text':'B'},{'text':'C'}]"));
        assertEquals("A", label(0));
        assertEquals(1, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());

        // Unlocking stores "D", and the following setNewData replaces it as usual.
        view.setNewDataAndLock(beans("[{'text':'D'}]"), false);
        view.setNewData(beans("[{'text':'E'},{'text':'F'}]"));
        assertEquals("E", label(0));
        assertEquals(2, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
    }
}
