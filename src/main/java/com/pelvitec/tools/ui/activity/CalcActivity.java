/*
 * Hosts a two-page ViewPager, with a calculator fragment on page 0 and a converter fragment on
 * page 1, under two header buttons and a popup menu. onCreate loads resources and binds views
 * before building the pager and menu, because that later setup reads those views and drawables.
 * The fragments push expression and result changes back through listeners. Each change and each
 * page switch re-renders the buttons from the shared fields currentPage, expression and
 * convertResult. A page switch also enables or disables the calculator-only menu items.
 */
package com.pelvitec.tools.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ads.CalcNavigator;
import com.ads.CalculatorFragment;
import com.ads.ConverterFragment;
import com.ads.TitledFragmentPagerAdapter;
import com.pelvitec.libcore.util.StatusBarUtil;
import com.pelvitec.tools.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CalcActivity extends AppCompatActivity {

    /**
     * modeFormat is a MessageFormat pattern filled with the current expression. expression and
     * convertResult start empty so that an early updateButtons call renders blank text rather than
     * null.
     */
    private String modeFormat,convertResult = "",expression = "",converterText,calcText;

    private View settingsView;

    private PopupMenu popupMenu;

    private CalculatorFragment calcFragment;

    private ConverterFragment converterFragment;

    private Button mainChooseButton,convertChooseButton;

    /**
     * Mirrors the pager's selected index and changes only in onPageSelected. updateButtons and
     * updateMenuItems do nothing for any value other than 0 or 1.
     */
    private int currentPage = 0;

    /**
     * One drawable is shared by both buttons, and only the selected page's button carries it at
     * any time.
     */
    private Drawable downIcon;

    private int textColor,selectedColor;

    private ViewPager viewPager;

    private void setupViewPager() {
        //初始化碎片和标签
        viewPager = findViewById(R.id.view_pager_main);
        // One blank title per fragment, in the same order. The visible page labels come from the
        // two buttons, not from the adapter.
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");

        calcFragment = CalculatorFragment.newInstance();
        converterFragment = ConverterFragment.newInstance();
        // The order fixes the page indices: calculator is 0 and converter is 1. The click
        // handlers, updateButtons and updateMenuItems all depend on it.
        List<Fragment> fragments = new ArrayList<>();//创建碎片集合
        fragments.add(calcFragment);//往碎片集合添加碎片
        fragments.add(converterFragment);//往碎片集合添加碎片

        //设置ViewPager
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(adapter);

        // Only selection is handled. It keeps currentPage in step and then refreshes both the
        // header and the menu.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateButtons();
                updateMenuItems();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // These callbacks let the fragments report state back. Each one stores the new text and
        // re-renders the buttons.
        calcFragment.setOnExpressionChangedListener(this::setExpression);
        converterFragment.setOnResultChangedListener(this::setConvertResult);
    }

    private void loadResources() {
        Resources res = getResources();
        textColor = ResourcesCompat.getColor(res,R.color.tab_text,null);
        selectedColor = ResourcesCompat.getColor(res,R.color.tab_text_color_selected,null);
        modeFormat = res.getString(R.string.text_calculator_mode);
        calcText = res.getString(R.string.text_calculator);
        converterText = res.getString(R.string.text_converter);
        downIcon = ResourcesCompat.getDrawable(res,R.drawable.ic_down_small_primary,null);
        // setCompoundDrawables draws the drawable using its bounds as they are, so without this
        // the icon would have no size. Here it occupies a 29 by 29 pixel box, from 1 to 30 on each
        // axis.
        downIcon.setBounds(1,1,30,30);
    }

    private void setupPopupMenu() {
        // The menu is anchored to settingsView, so bindViews must run before this method.
        popupMenu = new PopupMenu(this,settingsView);
        popupMenu.getMenuInflater().inflate(R.menu.menu_main,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onMenuItemSelected);
    }

    private void bindViews() {
        mainChooseButton = findViewById(R.id.btn_main_choose);
        convertChooseButton = findViewById(R.id.btn_convert_choose);
        settingsView = findViewById(R.id.btn_settings);

        mainChooseButton.setOnClickListener(this::onMainChooseClick);
        convertChooseButton.setOnClickListener(this::onConvertChooseClick);
        settingsView.setOnClickListener(this::onSettingsClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);
        StatusBarUtil.setStatusBarMode(this,false);
        loadResources();
        bindViews();
        setupViewPager();
        setupPopupMenu();
    }

    private void onMainChooseClick(View ignored) {
        // Tapping the already-selected page's button opens its picker. Otherwise the tap only
        // switches pages, and the switch reaches onPageSelected to refresh the header.
        if (viewPager.getCurrentItem() == 0) calcFragment.showModePicker();
        else viewPager.setCurrentItem(0);
    }

    private void onSettingsClick(View v) {
        //打开弹出菜单
        popupMenu.show();
    }

    private void onConvertChooseClick(View ignored) {
        if (viewPager.getCurrentItem() == 1) converterFragment.showTypePicker();
        else viewPager.setCurrentItem(1);
    }

    private void setExpression(String expr) {
        expression = expr;
        updateButtons();
    }

    /**
     * The calculator-only actions are enabled on page 0 and disabled on page 1. Settings and exit
     * are not touched, so they keep the state set by the menu resource.
     */
    private void updateMenuItems() {
        Menu menu = popupMenu.getMenu();
        switch (currentPage) {
            case 0://计算模式
                menu.findItem(R.id.action_show_functions).setEnabled(true);
                menu.findItem(R.id.action_custom_input).setEnabled(true);
                menu.findItem(R.id.action_show_calc_step).setEnabled(true);
                menu.findItem(R.id.action_show_full).setEnabled(true);
                break;
            case 1:
                menu.findItem(R.id.action_show_functions).setEnabled(false);
                menu.findItem(R.id.action_custom_input).setEnabled(false);
                menu.findItem(R.id.action_show_calc_step).setEnabled(false);
                menu.findItem(R.id.action_show_full).setEnabled(false);
                break;
            default:break;
        }
    }

    private void updateButtons() {
        switch (currentPage) {
            case 0://计算模式
                mainChooseButton.setTextColor(selectedColor);
                // MessageFormat replaces {0} in the pattern with the expression, so "Mode: {0}"
                // with "sci" yields "Mode: sci". Single quotes in the pattern act as escapes.
                mainChooseButton.setText(MessageFormat.format(modeFormat,expression));
                mainChooseButton.setCompoundDrawables(null,null,downIcon,null);
                convertChooseButton.setCompoundDrawables(null,null,null,null);
                convertChooseButton.setText(converterText);
                convertChooseButton.setTextColor(textColor);
                break;
            case 1://转换模式
                mainChooseButton.setTextColor(textColor);
                mainChooseButton.setText(calcText);
                mainChooseButton.setCompoundDrawables(null,null,null,null);
                convertChooseButton.setCompoundDrawables(null,null,downIcon,null);
                // On the converter page, this button shows the latest conversion result instead of
                // a fixed label. It stays empty until the converter reports a result.
                convertChooseButton.setText(convertResult);
                convertChooseButton.setTextColor(selectedColor);
                break;
            default:break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 0 makes both fragments reload their settings, whatever its
        // resultCode.
        if (requestCode == 0) {
            calcFragment.refreshSettings();
            converterFragment.refreshSettings();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setConvertResult(String result) {
        convertResult = result;
        updateButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true for every item, unmatched ones included, so each click counts as handled. Exit
     * simply finishes this activity.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                CalcNavigator.openSettings(this);
                break;
            case R.id.action_exit:
                finish();
                break;
            case R.id.action_show_functions:
                calcFragment.showFunctions();
                break;
            case R.id.action_custom_input:
                calcFragment.showCustomInput();
                break;
            case R.id.action_show_calc_step:
                calcFragment.showCalcStep();
                break;
            case R.id.action_show_full:
                calcFragment.showFull();
                break;
            default:
                break;
        }
        return true;
    }
}
