/*
 * Maps data binding layouts for this module to binding classes, but its tables are empty:
 * viewTagIds and layoutIds hold nothing, and names holds only BR id 0. Real lookups reach the base
 * adapters mapper through collectDependencies, while this class answers every layout with null.
 */
package com.common.net;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewTagIds = new SparseIntArray(0);

  private static class BrIdNames {
	static final SparseArray<String> names = new SparseArray<>(1);
	static {
	  names.put(0, "_all");
	}
  }

  private static class LayoutIds {
	static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
	ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
	return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent,
	View v,
	int layoutId) {
	// viewTagIds is never filled, so get returns the default 0 for any layoutId. The tag check
	// therefore cannot throw, and the method falls through to null.
	if (viewTagIds.get(layoutId) > 0) {
	  if(v.getTag() == null) {
		throw new RuntimeException("view must have a tag");
	  }
	}
	return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent,
	View[] views,
	int layoutId) {
	// A null or empty array returns null before views[0] is read, so no index error can occur.
	if(views == null || views.length == 0) {
	  return null;
	}
	if (viewTagIds.get(layoutId) > 0) {
	  if(views[0].getTag() == null) {
		throw new RuntimeException("view must have a tag");
	  }
	}
	return null;
  }

  @Override
  public int getLayoutId(String tag) {
	if (tag == null) {
	  return 0;
	}
	Integer tmpVal = LayoutIds.layoutIds.get(tag);
	return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
	return BrIdNames.names.get(id);
  }
}
