/*
 * Maps six layout resources to the binding classes that wrap their inflated views, and maps a root
 * view's tag string back to its layout resource. getDataBinder first turns the global layout id
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view
 * carries the exact tag expected for that layout before constructing the binding. getLayoutId
 * answers the reverse question from InnerLayoutIdLookup, and convertBrIdToString reads the
 * id-to-name table in InnerBrLookup. The static initialisers fill all three tables once, and after
 * that they are only read.
 */
package com.renretix.logger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.logger.databinding.DeeplinkBindingImpl;
import com.renretix.logger.databinding.ExceptionBindingImpl;
import com.renretix.logger.databinding.FwfBindingImpl;
import com.renretix.logger.databinding.GtmTrackingBindingImpl;
import com.renretix.logger.databinding.PerformanceTraceBindingImpl;
import com.renretix.logger.databinding.RequestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean that this mapper does not handle the layout.
   */
  private static final int LAYOUT_LOGGERDEEPLINKFRAGMENT = 1;

  private static final int LAYOUT_LOGGEREXCEPTIONFRAGMENT = 2;

  private static final int LAYOUT_LOGGERFWFFRAGMENT = 3;

  private static final int LAYOUT_LOGGERGTMTRACKINGFRAGMENT = 4;

  private static final int LAYOUT_LOGGERPERFORMANCETRACEFRAGMENT = 5;

  private static final int LAYOUT_LOGGERREQUESTFRAGMENT = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logger_deeplink_fragment, LAYOUT_LOGGERDEEPLINKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logger_exception_fragment, LAYOUT_LOGGEREXCEPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logger_fwf_fragment, LAYOUT_LOGGERFWFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logger_gtmtracking_fragment, LAYOUT_LOGGERGTMTRACKINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logger_performance_trace_fragment, LAYOUT_LOGGERPERFORMANCETRACEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logger_request_fragment, LAYOUT_LOGGERREQUESTFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns one new mapper per dependency, four in all; the list capacity matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id absent from the table yields 0, the test below fails, and the method
    // returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch. For a known layout, a null tag raises
      // RuntimeException and a wrong tag raises IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGGERDEEPLINKFRAGMENT: {
          // The comparison is an exact string match, so a tag for the same layout with a suffix
          // other than _0 is rejected.
          if ("layout/logger_deeplink_fragment_0".equals(tag)) {
            return new DeeplinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logger_deeplink_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGGEREXCEPTIONFRAGMENT: {
          if ("layout/logger_exception_fragment_0".equals(tag)) {
            return new ExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logger_exception_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGGERFWFFRAGMENT: {
          if ("layout/logger_fwf_fragment_0".equals(tag)) {
            return new FwfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logger_fwf_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGGERGTMTRACKINGFRAGMENT: {
          if ("layout/logger_gtmtracking_fragment_0".equals(tag)) {
            return new GtmTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logger_gtmtracking_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGGERPERFORMANCETRACEFRAGMENT: {
          if ("layout/logger_performance_trace_fragment_0".equals(tag)) {
            return new PerformanceTraceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logger_performance_trace_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGGERREQUESTFRAGMENT: {
          if ("layout/logger_request_fragment_0".equals(tag)) {
            return new RequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logger_request_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the map both return 0, the same value used for an unknown
    // layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With several root views, only the first one's tag is checked. The result is null for a known
    // layout with a tag and for any unknown layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so only 0 and 1 produce a name: 1
    // gives viewModel and 2 gives null.
    return InnerBrLookup.brIdNames.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> brIdNames = new SparseArray<>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "viewModel");
    }
  }

  /**
   * Each key is the same tag string that getDataBinder compares against, so both tables must be
   * edited together whenever a layout is added.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(6);

    static {
      layoutIdByTag.put("layout/logger_deeplink_fragment_0", R.layout.logger_deeplink_fragment);
      layoutIdByTag.put("layout/logger_exception_fragment_0", R.layout.logger_exception_fragment);
      layoutIdByTag.put("layout/logger_fwf_fragment_0", R.layout.logger_fwf_fragment);
      layoutIdByTag.put("layout/logger_gtmtracking_fragment_0", R.layout.logger_gtmtracking_fragment);
      layoutIdByTag.put("layout/logger_performance_trace_fragment_0", R.layout.logger_performance_trace_fragment);
      layoutIdByTag.put("layout/logger_request_fragment_0", R.layout.logger_request_fragment);
    }
  }
}
