package com.renretix.baseui.deprecated.pager;

/**
 * The data an older list cell (IComponent) shows.
 */
public interface IViewHolderModel {
}
