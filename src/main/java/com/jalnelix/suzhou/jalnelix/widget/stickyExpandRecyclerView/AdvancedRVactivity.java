/*
 * Screen that loads the sticky-header layout and keeps the StickyHeaderLayout found under the list
 * id; it does nothing else with it here.
 */
package com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalnelix.suzhou.jalnelix.R;

public class AdvancedRVactivity extends AppCompatActivity {
    StickyHeaderLayout TestRV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticky_activity_advanced_rvactivity);
        TestRV = (StickyHeaderLayout) findViewById(R.id.list);
    }
}
