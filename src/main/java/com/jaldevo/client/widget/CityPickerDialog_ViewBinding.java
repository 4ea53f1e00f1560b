/*
 * Butter Knife binding for CityPickerDialog: the constructor writes three wheel views and the OK
 * label into the dialog's fields, and unbind sets them back to null. Unbind can run only once.
 */
package com.jaldevo.client.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.picker.citypicker.CityWheelView;

public class CityPickerDialog_ViewBinding implements Unbinder {
  private CityPickerDialog target;

  @UiThread
  public CityPickerDialog_ViewBinding(CityPickerDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set
    // for the views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPickerDialog_ViewBinding(CityPickerDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the field description if the id is
    // missing, and also fails if the view has the wrong type.
    target.cwvProvince = Utils.findRequiredViewAsType(source, R.id.picker_province, "field 'cwvProvince'", CityWheelView.class);
    target.cwvCity = Utils.findRequiredViewAsType(source, R.id.picker_city, "field 'cwvCity'", CityWheelView.class);
    target.cwvArea = Utils.findRequiredViewAsType(source, R.id.picker_area, "field 'cwvArea'", CityWheelView.class);
    target.tvOK = Utils.findRequiredViewAsType(source, R.id.tv_city_ok, "field 'tvOK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickerDialog target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cwvProvince = null;
    target.cwvCity = null;
    target.cwvArea = null;
    target.tvOK = null;
  }
}
