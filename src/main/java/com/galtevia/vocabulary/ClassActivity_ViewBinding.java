/*
 * Wires ClassActivity's views and handlers for ButterKnife: the constructor looks up each required
 * view, stores it in the activity's field and attaches a listener that forwards to the matching
 * method, and unbind reverses all of it. The views are also kept in this object's own fields so
 * unbind can detach their listeners after the activity's fields are nulled. A binding can be
 * unbound only once.
 */
package com.galtevia.vocabulary;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class ClassActivity_ViewBinding implements Unbinder {
  private ClassActivity target;

  private View moveLeftView;
  private View moveRightView;
  private View markView;
  private View soundView;
  private View viewPagerView;
  private ViewPager.OnPageChangeListener onPageChangeListener;

  public ClassActivity_ViewBinding(ClassActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClassActivity_ViewBinding(final ClassActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.class_btn_move_left, "field 'btn_move_left' and method 'setWrong'");
    target.btn_move_left = Utils.castView(view, R.id.class_btn_move_left, "field 'btn_move_left'", FancyButton.class);
    moveLeftView = view;
    // DebouncingOnClickListener forwards a click through doClick, so rapid repeated taps reach
    // setWrong once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWrong();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_btn_move_right, "field 'btn_move_right' and method 'setRight'");
    target.btn_move_right = Utils.castView(view, R.id.class_btn_move_right, "field 'btn_move_right'", FancyButton.class);
    moveRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_btn_mark, "field 'btn_mark' and method 'setMark'");
    target.btn_mark = Utils.castView(view, R.id.class_btn_mark, "field 'btn_mark'", FancyButton.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMark();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_btn_sound, "field 'btn_sound' and method 'playSound'");
    target.btn_sound = Utils.castView(view, R.id.class_btn_sound, "field 'btn_sound'", FancyButton.class);
    soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.container, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded to the activity; scroll and state callbacks do nothing.
    onPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(onPageChangeListener);
    // The bottom bar only needs a field, so no listener or stored view is kept for it.
    view = Utils.findRequiredView(source, R.id.class_bottom, "field 'mBottom'");
    target.mBottom = view;
  }

  @Override
  public void unbind() {
    ClassActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_move_left = null;
    target.btn_move_right = null;
    target.btn_mark = null;
    target.btn_sound = null;
    target.mViewPager = null;
    target.mBottom = null;

    // Each listener is detached before the stored view is released, so the views no longer call
    // into the activity.
    moveLeftView.setOnClickListener(null);
    moveLeftView = null;
    moveRightView.setOnClickListener(null);
    moveRightView = null;
    markView.setOnClickListener(null);
    markView = null;
    soundView.setOnClickListener(null);
    soundView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(onPageChangeListener);
    onPageChangeListener = null;
    viewPagerView = null;
  }
}
