/*
 * Checks that MultiAdapterHelper picks a layout for each item through MultiItemTypeSupport and
 * binds it through convert. It also checks that the text, visibility and click setters on
 * RcyBaseHolder act on the inflated row. The item value doubles as its view type, so 7 gets the
 * tomorrow layout and 1 gets the plain one. The list is laid out inside a real Activity before any
 * row is inspected.
 */
package com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.cfdr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多布局适配器：每个条目按类型用自己的布局，convert 通过 RcyBaseHolder 填数据、设可见性和点击。
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerHelpersTest {

    @Test
    public void bindsEachItemIntoTheLayoutOfItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicked = new ArrayList<>();
        MultiAdapterHelper<Integer> adapter = new MultiAdapterHelper<Integer>(Arrays.asList(1, 7), new MultiItemTypeSupport<Integer>() {
            @Override
            public int getLayoutId(int itemType) {
                // Only type 7 maps to the tomorrow layout; every other type uses the plain wallet
                // row.
                return itemType == 7 ? R.layout.activity_my_wallet_item_tomorrow : R.layout.activity_my_wallet_item;
            }

            @Override
            public int getItemViewType(int position, Integer type) {
                // Returns the item value as its view type, which ties getLayoutId's choice
                // directly to the data.
                return type;
            }
        }) {
            @Override
            public void convert(RcyBaseHolder holder, Integer item, int position) {
                if (item == 7) {
                    // Item 7 hides the quota view instead of setting text, because its layout has
                    // no withdrawal_number.
                    holder.setVisible(R.id.get_withdrawal_quota_item, false);
                } else {
                    holder.setText(R.id.withdrawal_number, item + "元");
                }
                // Registers the click on the row view itself. The position is captured on each
                // bind, so a click on the second row records 1.
                holder.setOnClickListener(holder.itemView.getId(), v -> clicked.add(position));
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the pending layout pass so that both rows are created and bound before getChildAt
        // is called.
        shadowOf(Looper.getMainLooper()).idle();

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("1元", ((TextView) first.findViewById(R.id.withdrawal_number)).getText().toString());
        // The tomorrow layout has no withdrawal_number view, which shows that the second row used
        // the other layout.
        assertNull(second.findViewById(R.id.withdrawal_number));
        assertNotNull(second.findViewById(R.id.tomorrow_countdownTime));
        assertEquals(View.GONE, second.findViewById(R.id.get_withdrawal_quota_item).getVisibility());
        second.performClick();
        // Only the second row was clicked, which gives its position, 1.
        assertEquals(Arrays.asList(1), clicked);
    }
}
