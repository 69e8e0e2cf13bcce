/*
 * Displays the calculator preferences, defined in root_preferences, inside the settings container.
 * A title bar above them is padded down by the status bar height. The back icon and the home item
 * both finish the activity.
 */
package com.pelvitec.tools.ui.calc;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceFragmentCompat;

import com.ads.BaseActivity;
import com.pelvitec.libcore.util.StatusBarUtil;
import com.pelvitec.tools.R;
import com.pelvitec.tools.ui.view.MyTitleBar;

public class CalcSettingsActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_calc_settings);
    // replace, rather than add, keeps the container holding a single settings fragment, even when
    // onCreate runs again after recreation.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.settings, new SettingsFragment())
        .commit();

    // The top padding equals the status bar height so the title sits below it. The other three
    // paddings are set to zero, overriding any from the layout.
    findViewById(R.id.title_bar).setPadding(0, StatusBarUtil.getStatusBarHeight(this),0,0);
    setStatusBar();
    // set title for Title bar
    MyTitleBar mTitleBar = findViewById(R.id.title_bar);
    mTitleBar.setTitle(getTitle());
    mTitleBar.setLeftIconOnClickListener(this::onBackClick);
  }

  private void onBackClick(View view) {
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Kept public and static so the framework can re-instantiate it through its no-argument
   * constructor.
   */
  public static class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      // rootKey is passed through unchanged; a null key shows the whole preference hierarchy.
      setPreferencesFromResource(R.xml.root_preferences, rootKey);
    }
  }
}
