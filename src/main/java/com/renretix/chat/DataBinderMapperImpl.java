/*
 * Connects this module's four data-bound layouts to their binding classes, and lists the binding
 * mappers of other packages. getDataBinder turns a layout resource id into a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string and builds the matching binding.
 * getLayoutId goes the other way, from tag to resource id, and convertBrIdToString turns a
 * property id into its name. The lookup tables are filled in static initialisers.
 */
package com.renretix.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.chat.R;
import com.renretix.chat.databinding.ActivityDhUserChatBindingImpl;
import com.renretix.chat.databinding.RiderCardBindingImpl;
import com.renretix.chat.databinding.UserChatBindingImpl;
import com.renretix.chat.databinding.UsersListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key. A 0 in
   * getDataBinder therefore means the layout is not one of these four.
   */
  private static final int LAYOUT_ACTIVITYDHUSERCHAT = 1;
  
  private static final int LAYOUT_FRAGMENTRIDERCARD = 2;
  
  private static final int LAYOUT_FRAGMENTUSERCHAT = 3;
  
  private static final int LAYOUT_FRAGMENTUSERSLIST = 4;
  
  /**
   * Maps each layout resource id to its local number, 1 to 4, with initial room for exactly those
   * four entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dh_user_chat, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rider_card, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_chat, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_users_list, 4);
  }
  
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 11 matches the eleven mappers added below: the library's base
    // adapters mapper and ten mappers from other com.renretix packages.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.notifications.DataBinderMapperImpl());
    result.add(new com.renretix.performance.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }
  
  /**
   * Resolves a layout resource id to the binding for that layout's root view. For example,
   * R.layout.fragment_user_chat gives local number 3, so the view's tag must equal
   * "layout/fragment_user_chat_0", and a UserChatBindingImpl is returned. A layout outside the
   * four gives null. A missing tag throws RuntimeException, and a different tag throws
   * IllegalArgumentException naming the tag it received.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      switch (localizedLayoutId) {
        case 1:
          if ("layout/activity_dh_user_chat_0".equals(tag))
            return (ViewDataBinding)new ActivityDhUserChatBindingImpl(bindingComponent, view); 
          throw new IllegalArgumentException("The tag for activity_dh_user_chat is invalid. Received: " + tag);
        case 2:
          if ("layout/fragment_rider_card_0".equals(tag))
            return (ViewDataBinding)new RiderCardBindingImpl(bindingComponent, view); 
          throw new IllegalArgumentException("The tag for fragment_rider_card is invalid. Received: " + tag);
        case 3:
          if ("layout/fragment_user_chat_0".equals(tag))
            return (ViewDataBinding)new UserChatBindingImpl(bindingComponent, view); 
          throw new IllegalArgumentException("The tag for fragment_user_chat is invalid. Received: " + tag);
        case 4:
          if ("layout/fragment_users_list_0".equals(tag))
            return (ViewDataBinding)new UsersListBindingImpl(bindingComponent, view); 
          throw new IllegalArgumentException("The tag for fragment_users_list is invalid. Received: " + tag);
      } 
    } 
    return null;
  }
  
  /**
   * Looks up a layout resource id from a view tag. A null tag and a tag not in the table both give
   * 0.
   */
  public int getLayoutId(String tag) {
    if (tag == null)
      return 0; 
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return (tmpVal == null) ? 0 : tmpVal.intValue();
  }
  
  /**
   * Multi-root variant: null or empty input gives null. For one of the four layouts it still
   * requires the first view to carry a tag and throws otherwise. It then returns null for every
   * layout.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0)
      return null; 
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
    } 
    return null;
  }
  
  /**
   * Turns a property id into its name through InnerBrLookup. SparseArray.get gives null for any id
   * outside 0 to 12.
   */
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }
  
  /**
   * Keeping the table in a nested class defers building it until the first access to sKeys,
   * because the JVM initialises a class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);
    
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "onClick");
      sKeys.put(3, "onItemClick");
      sKeys.put(4, "onNegativeClick");
      sKeys.put(5, "onPositiveClick");
      sKeys.put(6, "onTextClick");
      sKeys.put(7, "option");
      sKeys.put(8, "subTitleCarousel");
      sKeys.put(9, "textButtonCarousel");
      sKeys.put(10, "titleCarousel");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "withButtonCarousel");
    }
  }
  
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, each mapped to the
     * matching R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);
    
    static {
      sKeys.put("layout/activity_dh_user_chat_0", Integer.valueOf(R.layout.activity_dh_user_chat));
      sKeys.put("layout/fragment_rider_card_0", Integer.valueOf(R.layout.fragment_rider_card));
      sKeys.put("layout/fragment_user_chat_0", Integer.valueOf(R.layout.fragment_user_chat));
      sKeys.put("layout/fragment_users_list_0", Integer.valueOf(R.layout.fragment_users_list));
    }
  }
}
