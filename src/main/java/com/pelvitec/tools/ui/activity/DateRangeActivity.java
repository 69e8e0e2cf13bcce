/*
 * Shows a title bar above two tabs, date difference and date add/subtract, each backed by a
 * fragment in a ViewPager. The title bar's back icon and the home menu item both finish the
 * activity. The tab and page listeners have empty bodies, so switching tabs relies only on
 * TabLayout's link to the pager.
 */
package com.pelvitec.tools.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ads.AddSubDateFragment;
import com.ads.DateDiffFragment;
import com.ads.TitledFragmentPagerAdapter;
import com.pelvitec.libcore.util.StatusBarUtil;
import com.pelvitec.tools.R;
import com.pelvitec.tools.ui.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

public class DateRangeActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_date_range);

    StatusBarUtil.setStatusBarMode(this,false);
    // set title for Title bar
    MyTitleBar mTitleBar = findViewById(R.id.title_bar);
    // The title comes from the activity's own label.
    mTitleBar.setTitle(getTitle());
    mTitleBar.setLeftIconOnClickListener(this::onBackClick);
    // set up tab layout
    setupTabs();
  }

  private void onBackClick(View view) {
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // Only the home item is consumed here; every other item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  private void setupTabs() {
    ViewPager viewPager = findViewById(R.id.view_pager_main);
    TabLayout tabLayout = findViewById(R.id.tab_main);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {}

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {}

      @Override
      public void onTabReselected(TabLayout.Tab tab) {}
    });
    // The tabs are linked before the pager has an adapter. TabLayout follows the pager's adapter
    // change and builds its tabs from the adapter's page titles once setAdapter runs.
    tabLayout.setupWithViewPager(viewPager);

    //初始化碎片和标签
    List<String> titles = new ArrayList<>();
    titles.add(getString(R.string.text_date_diff));
    titles.add(getString(R.string.text_addsub_date));

    List<Fragment> fragments = new ArrayList<>();
    fragments.add(DateDiffFragment.newInstance());
    fragments.add(AddSubDateFragment.newInstance());

    //设置ViewPager
    TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(),fragments,titles);

    viewPager.setAdapter(adapter);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }
}
