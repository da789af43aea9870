package com.renretix.listadapters.viewholdermodels;

/**
 * The data a legacy list cell (IComponent) shows.
 */
public interface IViewHolderModel {
}
