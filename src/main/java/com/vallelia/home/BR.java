package com.vallelia.home;

/**
 * The data binding variable ids. ViewModel, deviceModel and logsViewModel are other names some screens use
 * for their view model variable, viewModel.
 */
public class BR {
    public static final int _all = 0;
    public static final int entity = 1;
    public static final int homeEntity = 2;
    public static final int innerEntity = 3;
    public static final int roomEntity = 4;
    public static final int spaceMemberEntity = 5;
    public static final int toolbarViewModel = 6;
    public static final int viewModel = 7;
    public static final int ViewModel = viewModel;
    public static final int deviceModel = viewModel;
    public static final int logsViewModel = viewModel;
}
