/*
 * Picks the binding class to build for an inflated view of one of this app's data-binding layouts,
 * and translates between layout tags, layout resource ids and binding variable ids. A layout
 * resource id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a small index from 1 to 96.
 * getDataBinder switches on that index, checks the root view's tag against the one tag that index
 * expects, and constructs the matching binding. getLayoutId goes the other way, from a tag string
 * through InnerLayoutIdLookup to a resource id, and convertBrIdToString reads names from
 * InnerBrLookup. All three tables are filled in static initializers and this class only reads them
 * afterward; an id or tag the tables do not hold gives 0 or null, not an exception.
 */
package com.vallelia.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AboutBinding;
import unnamed.AccountInfoBinding;
import unnamed.AddRoomBindingImpl;
import unnamed.AromatherapyAdvancedSettingBinding;
import unnamed.AromatherapyDeviceBinding;
import unnamed.ThirdPartyAccountBinding;
import unnamed.ConnectDevicesBinding;
import unnamed.ConnectDevicesConfigBinding;
import unnamed.ConnectSuccessBinding;
import unnamed.ConsumableAddDetailBinding;
import unnamed.ConsumableManagerBinding;
import unnamed.ConsumableTypesBinding;
import unnamed.DeviceLogsBinding;
import unnamed.FamilyAddUserBindingImpl;
import unnamed.FamilyDetailBindingImpl;
import unnamed.FamilyManagerBinding;
import unnamed.FamilySettingBinding;
import unnamed.GuideBinding;
import unnamed.HandDryerDeviceBinding;
import unnamed.HandDryerLightSettingBinding;
import unnamed.HistoryMessageBinding;
import unnamed.InductionPaperBoxBinding;
import unnamed.LoginBinding;
import unnamed.MainBinding;
import unnamed.MemberPermissionBinding;
import unnamed.MessageSettingBindingImpl;
import unnamed.MultiLanguageBindingImpl;
import unnamed.NewFamilyBindingImpl;
import unnamed.ActivityPaperBoxModuleBindingImpl;
import unnamed.FragmentPaperBoxModule002BindingImpl;
import unnamed.PositionBinding;
import unnamed.RoomManagerBinding;
import unnamed.ScanDevicesBinding;
import unnamed.ScanDevicesCodeBinding;
import unnamed.PaperBoxModuleBindingImpl;
import unnamed.SoapDispenserSettingsBinding;
import unnamed.SoapDispenser01DeviceBinding;
import unnamed.FragmentSoapDispenser056Binding;
import unnamed.SplashBinding;
import unnamed.SystemMessageBinding;
import unnamed.UnsubscribeBinding;
import unnamed.UserInfoBinding;
import unnamed.WallpaperApplyBinding;
import unnamed.WallpaperListBinding;
import unnamed.WebviewBinding;
import unnamed.WifiConfigBinding;
import unnamed.ZMAromatherapyBindingImpl;
import unnamed.ZMAromatherapySettingBinding;
import unnamed.ZmPaperBoxBindingImpl;
import unnamed.DialogDeviceConnectFailBinding;
import unnamed.DialogDeviceCustomWindSpeedBinding;
import unnamed.DialogDeviceOfflineBinding;
import unnamed.WheelPickerBinding;
import unnamed.DialogDeviceParamsSettingBinding;
import unnamed.DialogDeviceRemainThresholdBinding;
import unnamed.ContentLayoutBinding;
import unnamed.DialogDeviceUpdateProgressBinding;
import unnamed.DialogDeviceWifiChooseBinding;
import unnamed.DialogEdittextBinding;
import unnamed.ButtonTextBinding;
import unnamed.LayoutBindingImpl;
import unnamed.ItemBinding;
import unnamed.SingleTextBinding;
import unnamed.DialogRemoveFamilyHintBinding;
import unnamed.DialogRemoveRoomHintBinding;
import unnamed.DialogSettingNoDisturbBinding;
import unnamed.DialogUnbindThirdPartyAccountBinding;
import unnamed.DialogUserManagerBinding;
import unnamed.FragmentConsumableStatisticBinding;
import unnamed.FragmentIndexRoomBinding;
import unnamed.FragmentMainHomeBinding;
import unnamed.FragmentMainMeBinding;
import unnamed.FragmentMainMessageBinding;
import unnamed.FragmentMobileCodeLoginBinding;
import unnamed.FragmentMobileResetPasswdBinding;
import unnamed.FragmentPasswdLoginBinding;
import unnamed.FragmentRegisterBinding;
import unnamed.FragmentResetPasswdBinding;
import unnamed.FragmentSetPasswdBinding;
import unnamed.FamilyInfoBinding;
import unnamed.FamilyManageBinding;
import unnamed.FamilyManagerLongBinding;
import unnamed.FamilyRoomBottomBinding;
import unnamed.FamilyRoomChooseBinding;
import unnamed.ItemHistoryMessageBinding;
import unnamed.MessageMultipleBinding;
import unnamed.MessageSingleBinding;
import unnamed.MessageSingleCleanStatusBinding;
import unnamed.RecyclerviewHomeBinding;
import unnamed.RoomInfoBinding;
import unnamed.RoomRegionBinding;
import unnamed.RoomRegionBottomBinding;
import unnamed.RoomRegionHeadBinding;
import unnamed.ScanDevicesItemBinding;
import unnamed.SystemMessageItemBinding;
import unnamed.LayoutToolbarBinding;

/**
 * Each layout this class handles needs four entries kept in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Without the INTERNAL_LAYOUT_ID_LOOKUP put, getDataBinder returns null for
 * that layout even if a case exists. Without the case, a listed layout falls through the switch
 * and also returns null. Without the tag entry, getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not one of these layouts". A constant set to 0 would make its layout unreachable.
   * The values run without gaps up to 96, in the same alphabetical order as the puts in the static
   * block and the switch cases.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTINFO = 2;

  private static final int LAYOUT_ACTIVITYADDROOM = 3;

  private static final int LAYOUT_ACTIVITYAROMATHERAPYADVANCEDSETTING = 4;

  private static final int LAYOUT_ACTIVITYAROMATHERAPYDEVICE = 5;

  private static final int LAYOUT_ACTIVITYBINDTHIRDPARTYACCOUNT = 6;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICES = 7;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICESCONFIG = 8;

  private static final int LAYOUT_ACTIVITYCONNECTSUCCESS = 9;

  private static final int LAYOUT_ACTIVITYCONSUMABLEADDDETAIL = 10;

  private static final int LAYOUT_ACTIVITYCONSUMABLEMANAGER = 11;

  private static final int LAYOUT_ACTIVITYCONSUMABLETYPES = 12;

  private static final int LAYOUT_ACTIVITYDEVICELOGS = 13;

  private static final int LAYOUT_ACTIVITYFAMILYADDUSER = 14;

  private static final int LAYOUT_ACTIVITYFAMILYDETAIL = 15;

  private static final int LAYOUT_ACTIVITYFAMILYMANAGER = 16;

  private static final int LAYOUT_ACTIVITYFAMILYSETTING = 17;

  private static final int LAYOUT_ACTIVITYGUIDE = 18;

  private static final int LAYOUT_ACTIVITYHANDDRYERDEVICEACTIVITY = 19;

  private static final int LAYOUT_ACTIVITYHANDDRYERLIGHTSETTING = 20;

  private static final int LAYOUT_ACTIVITYHISTORYMESSAGE = 21;

  private static final int LAYOUT_ACTIVITYINDUCTIONPAGERBOXDEVICE = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  private static final int LAYOUT_ACTIVITYMAIN = 24;

  private static final int LAYOUT_ACTIVITYMEMBERPERMISSION = 25;

  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 26;

  private static final int LAYOUT_ACTIVITYMULTILANGUAGE = 27;

  private static final int LAYOUT_ACTIVITYNEWFAMILY = 28;

  private static final int LAYOUT_ACTIVITYPAPERBOXMODULE = 29;

  private static final int LAYOUT_ACTIVITYPAPERBOXMODULE002 = 30;

  private static final int LAYOUT_ACTIVITYPOSITION = 31;

  private static final int LAYOUT_ACTIVITYROOMMANAGER = 32;

  private static final int LAYOUT_ACTIVITYSCANDEVICES = 33;

  private static final int LAYOUT_ACTIVITYSCANDEVICESCODE = 34;

  private static final int LAYOUT_ACTIVITYSECONDPAPERBOXMODULE = 35;

  private static final int LAYOUT_ACTIVITYSOAPDISPENSER = 36;

  private static final int LAYOUT_ACTIVITYSOAPDISPENSER01 = 37;

  private static final int LAYOUT_ACTIVITYSOAPDISPENSER056 = 38;

  private static final int LAYOUT_ACTIVITYSPLASH = 39;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGE = 40;

  private static final int LAYOUT_ACTIVITYUNSUBSCRIBE = 41;

  private static final int LAYOUT_ACTIVITYUSERINFO = 42;

  private static final int LAYOUT_ACTIVITYWALLPAPERAPPLY = 43;

  private static final int LAYOUT_ACTIVITYWALLPAPERLIST = 44;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 45;

  private static final int LAYOUT_ACTIVITYWIFICONFIG = 46;

  private static final int LAYOUT_ACTIVITYZMAROMATHERAPY = 47;

  private static final int LAYOUT_ACTIVITYZMAROMATHERAPYSETTING = 48;

  private static final int LAYOUT_ACTIVITYZMINDUCTIONPAGERBOXDEVICE = 49;

  /**
   * The dialog_ layouts continue the same sequence from 50 to 68. Each constant serves only as a
   * value in INTERNAL_LAYOUT_ID_LOOKUP and as a case label, so renumbering changes no behaviour as
   * long as every value stays positive and unique; a duplicate value would not compile as a case
   * label.
   */
  private static final int LAYOUT_DIALOGDEVICECONNECTFAIL = 50;

  private static final int LAYOUT_DIALOGDEVICECUSTOMWINDSPEED = 51;

  private static final int LAYOUT_DIALOGDEVICEOFFLINE = 52;

  private static final int LAYOUT_DIALOGDEVICEPARAMSPICKVIEW = 53;

  private static final int LAYOUT_DIALOGDEVICEPARAMSSETTING = 54;

  private static final int LAYOUT_DIALOGDEVICEREMAINTHRESHOLD = 55;

  private static final int LAYOUT_DIALOGDEVICEREMAINTHRESHOLDMD001 = 56;

  private static final int LAYOUT_DIALOGDEVICEUPDATEPROGRESS = 57;

  private static final int LAYOUT_DIALOGDEVICEWIFICHOOSE = 58;

  private static final int LAYOUT_DIALOGEDITTEXT = 59;

  private static final int LAYOUT_DIALOGHELPHINT = 60;

  private static final int LAYOUT_DIALOGHOMEMORE = 61;

  private static final int LAYOUT_DIALOGMODIFYUSERICON = 62;

  private static final int LAYOUT_DIALOGPROGRESS = 63;

  private static final int LAYOUT_DIALOGREMOVEFAMILYHINT = 64;

  private static final int LAYOUT_DIALOGREMOVEROOMHINT = 65;

  private static final int LAYOUT_DIALOGSETTINGNODISTURB = 66;

  private static final int LAYOUT_DIALOGUNBINDTHIRDPARTYACCOUNT = 67;

  private static final int LAYOUT_DIALOGUSERMANAGER = 68;

  /**
   * The fragment_ layouts take indices 69 to 79, still in alphabetical order of their resource
   * names.
   */
  private static final int LAYOUT_FRAGMENTCONSUMABLESTATISTIC = 69;

  private static final int LAYOUT_FRAGMENTINDEXROOM = 70;

  private static final int LAYOUT_FRAGMENTMAINHOME = 71;

  private static final int LAYOUT_FRAGMENTMAINME = 72;

  private static final int LAYOUT_FRAGMENTMAINMESSAGE = 73;

  private static final int LAYOUT_FRAGMENTMOBILECODELOGIN = 74;

  private static final int LAYOUT_FRAGMENTMOBILERESETPASSWD = 75;

  private static final int LAYOUT_FRAGMENTPASSWDLOGIN = 76;

  private static final int LAYOUT_FRAGMENTREGISTER = 77;

  private static final int LAYOUT_FRAGMENTRESETPASSWD = 78;

  private static final int LAYOUT_FRAGMENTSETPASSWD = 79;

  /**
   * The item_ layouts take indices 80 to 95, and layout_toolbar alone takes the last one.
   */
  private static final int LAYOUT_ITEMFAMILYINFO = 80;

  private static final int LAYOUT_ITEMFAMILYMANAGE = 81;

  private static final int LAYOUT_ITEMFAMILYMANAGERLONG = 82;

  private static final int LAYOUT_ITEMFAMILYROOMBOTTOM = 83;

  private static final int LAYOUT_ITEMFAMILYROOMCHOOSE = 84;

  private static final int LAYOUT_ITEMHISTORYMESSAGE = 85;

  private static final int LAYOUT_ITEMMESSAGEMULTIPLE = 86;

  private static final int LAYOUT_ITEMMESSAGESINGLE = 87;

  private static final int LAYOUT_ITEMMESSAGESINGLECLEANSTATUS = 88;

  private static final int LAYOUT_ITEMRECYCLERVIEWHOME = 89;

  private static final int LAYOUT_ITEMROOMINFO = 90;

  private static final int LAYOUT_ITEMROOMREGION = 91;

  private static final int LAYOUT_ITEMROOMREGIONBOTTOM = 92;

  private static final int LAYOUT_ITEMROOMREGIONHEAD = 93;

  private static final int LAYOUT_ITEMSCANDEVICES = 94;

  private static final int LAYOUT_ITEMSYSTEMMESSAGE = 95;

  /**
   * The last index equals the layout count, 96, which is also the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys. A new layout would take 97. Both
   * containers grow on their own, so those capacities are only sizing hints, not limits.
   */
  private static final int LAYOUT_LAYOUTTOOLBAR = 96;

  // Maps layout resource ids to the local layout indices above
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(96);

  static {
    // Keys are R.layout resource ids and values are the indices above. For example,
    // activity_about's resource id is stored with value 1, so a later getDataBinder call with that
    // id reaches the LAYOUT_ACTIVITYABOUT case. SparseIntArray.put overwrites an existing key, and
    // each resource id is put exactly once here. The block runs once, during class initialization,
    // before any method of this class can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_add_room, LAYOUT_ACTIVITYADDROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_aromatherapy_advanced_setting, LAYOUT_ACTIVITYAROMATHERAPYADVANCEDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_aromatherapy_device, LAYOUT_ACTIVITYAROMATHERAPYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_bind_third_party_account, LAYOUT_ACTIVITYBINDTHIRDPARTYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_connect_devices, LAYOUT_ACTIVITYCONNECTDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_connect_devices_config, LAYOUT_ACTIVITYCONNECTDEVICESCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_connect_success, LAYOUT_ACTIVITYCONNECTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_consumable_add_detail, LAYOUT_ACTIVITYCONSUMABLEADDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_consumable_manager, LAYOUT_ACTIVITYCONSUMABLEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_consumable_types, LAYOUT_ACTIVITYCONSUMABLETYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_device_logs, LAYOUT_ACTIVITYDEVICELOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_family_add_user, LAYOUT_ACTIVITYFAMILYADDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_family_detail, LAYOUT_ACTIVITYFAMILYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_family_manager, LAYOUT_ACTIVITYFAMILYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_family_setting, LAYOUT_ACTIVITYFAMILYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_hand_dryer_device_activity, LAYOUT_ACTIVITYHANDDRYERDEVICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_hand_dryer_light_setting, LAYOUT_ACTIVITYHANDDRYERLIGHTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_history_message, LAYOUT_ACTIVITYHISTORYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_induction_pager_box_device, LAYOUT_ACTIVITYINDUCTIONPAGERBOXDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_member_permission, LAYOUT_ACTIVITYMEMBERPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_multi_language, LAYOUT_ACTIVITYMULTILANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_new_family, LAYOUT_ACTIVITYNEWFAMILY);
    // The two paper-box-module layouts here get indices 29 and 30.
    // activity_second_paper_box_module gets 35, because alphabetically it sorts after
    // activity_scan_devices_code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_paper_box_module, LAYOUT_ACTIVITYPAPERBOXMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_paper_box_module_002, LAYOUT_ACTIVITYPAPERBOXMODULE002);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_position, LAYOUT_ACTIVITYPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_room_manager, LAYOUT_ACTIVITYROOMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_scan_devices, LAYOUT_ACTIVITYSCANDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_scan_devices_code, LAYOUT_ACTIVITYSCANDEVICESCODE);
    // This resource id maps to 35, and getDataBinder builds PaperBoxModuleBindingImpl for it, a
    // different class from the ones built for indices 29 and 30.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_second_paper_box_module, LAYOUT_ACTIVITYSECONDPAPERBOXMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_soap_dispenser, LAYOUT_ACTIVITYSOAPDISPENSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_soap_dispenser_01, LAYOUT_ACTIVITYSOAPDISPENSER01);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_soap_dispenser_056, LAYOUT_ACTIVITYSOAPDISPENSER056);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_system_message, LAYOUT_ACTIVITYSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_unsubscribe, LAYOUT_ACTIVITYUNSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_wallpaper_apply, LAYOUT_ACTIVITYWALLPAPERAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_wallpaper_list, LAYOUT_ACTIVITYWALLPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_wifi_config, LAYOUT_ACTIVITYWIFICONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_zm_aromatherapy, LAYOUT_ACTIVITYZMAROMATHERAPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_zm_aromatherapy_setting, LAYOUT_ACTIVITYZMAROMATHERAPYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.activity_zm_induction_pager_box_device, LAYOUT_ACTIVITYZMINDUCTIONPAGERBOXDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_device_connect_fail, LAYOUT_DIALOGDEVICECONNECTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_device_custom_wind_speed, LAYOUT_DIALOGDEVICECUSTOMWINDSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_device_offline, LAYOUT_DIALOGDEVICEOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_device_params_pickview, LAYOUT_DIALOGDEVICEPARAMSPICKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_device_params_setting, LAYOUT_DIALOGDEVICEPARAMSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_device_remain_threshold, LAYOUT_DIALOGDEVICEREMAINTHRESHOLD);
    // dialog_device_remain_threshold and its _md001 variant are separate resources with separate
    // indices, 55 and 56. getDataBinder builds a different binding class for each:
    // DialogDeviceRemainThresholdBinding for the first and ContentLayoutBinding for the second.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_device_remain_threshold_md001, LAYOUT_DIALOGDEVICEREMAINTHRESHOLDMD001);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_device_update_progress, LAYOUT_DIALOGDEVICEUPDATEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_device_wifi_choose, LAYOUT_DIALOGDEVICEWIFICHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_edittext, LAYOUT_DIALOGEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_help_hint, LAYOUT_DIALOGHELPHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_home_more, LAYOUT_DIALOGHOMEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_modify_user_icon, LAYOUT_DIALOGMODIFYUSERICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_remove_family_hint, LAYOUT_DIALOGREMOVEFAMILYHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_remove_room_hint, LAYOUT_DIALOGREMOVEROOMHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_setting_no_disturb, LAYOUT_DIALOGSETTINGNODISTURB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_unbind_third_party_account, LAYOUT_DIALOGUNBINDTHIRDPARTYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.dialog_user_manager, LAYOUT_DIALOGUSERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_consumable_statistic, LAYOUT_FRAGMENTCONSUMABLESTATISTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_index_room, LAYOUT_FRAGMENTINDEXROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_main_me, LAYOUT_FRAGMENTMAINME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_main_message, LAYOUT_FRAGMENTMAINMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_mobile_code_login, LAYOUT_FRAGMENTMOBILECODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_mobile_reset_passwd, LAYOUT_FRAGMENTMOBILERESETPASSWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_passwd_login, LAYOUT_FRAGMENTPASSWDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_reset_passwd, LAYOUT_FRAGMENTRESETPASSWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.fragment_set_passwd, LAYOUT_FRAGMENTSETPASSWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_family_info, LAYOUT_ITEMFAMILYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_family_manage, LAYOUT_ITEMFAMILYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_family_manager_long, LAYOUT_ITEMFAMILYMANAGERLONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_family_room_bottom, LAYOUT_ITEMFAMILYROOMBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_family_room_choose, LAYOUT_ITEMFAMILYROOMCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_history_message, LAYOUT_ITEMHISTORYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_message_multiple, LAYOUT_ITEMMESSAGEMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_message_single, LAYOUT_ITEMMESSAGESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_message_single_clean_status, LAYOUT_ITEMMESSAGESINGLECLEANSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_recyclerview_home, LAYOUT_ITEMRECYCLERVIEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_room_info, LAYOUT_ITEMROOMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_room_region, LAYOUT_ITEMROOMREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_room_region_bottom, LAYOUT_ITEMROOMREGIONBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_room_region_head, LAYOUT_ITEMROOMREGIONHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_scan_devices, LAYOUT_ITEMSCANDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.item_system_message, LAYOUT_ITEMSYSTEMMESSAGE);
    // This is the last entry, so layout_toolbar maps to 96. After this block the table holds 96
    // keys, one for each LAYOUT_ constant and one for each switch case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallelia.home.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the library adapters' mapper: common_base and the binding-collection adapters have no
    // layouts in this app. A new instance is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. The layout id is first translated to a
   * local index, and an unknown id reaches the null at the end instead of throwing. A known id
   * requires the root view to carry a tag equal to the exact string "layout/<name>_0" for its
   * case, or the method throws. Example: layoutId = R.layout.activity_login gives index 23, the
   * view's tag must be "layout/activity_login_0", and a new LoginBinding built from component and
   * view is returned. component is passed unchanged to every constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId was never put in the static block, for example a
    // resource id that belongs to a layout this table does not list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every index is at least 1, so this test separates listed layouts from misses. For a miss the
    // tag is never read, so an untagged view with an unlisted layout id gets null, not an
    // exception.
    if(localizedLayoutId > 0) {
      // The tag is read only from the root view passed in; child views are not inspected here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout id with an untagged root is treated as an error. It throws
        // RuntimeException instead of returning null, so the caller cannot mistake it for an
        // unlisted layout.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to one literal and then either constructs a binding or throws
      // IllegalArgumentException. No case falls through to the next, so at most one constructor
      // runs per call, and all 96 indices have a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver of equals, so a null tag cannot reach this point. A tag of
          // a non-String type, or a String with another suffix such as "_1", fails the comparison
          // and reaches the throw below.
          if ("layout/activity_about_0".equals(tag)) {
            return new AboutBinding(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, so a mistagged view can be identified from the exception text alone.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTINFO: {
          if ("layout/activity_account_info_0".equals(tag)) {
            return new AccountInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDROOM: {
          if ("layout/activity_add_room_0".equals(tag)) {
            // Plain and Impl-suffixed binding classes both appear in this switch. Whichever class
            // a case constructs is the concrete type returned for that layout, and callers receive
            // it typed only as ViewDataBinding.
            return new AddRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAROMATHERAPYADVANCEDSETTING: {
          if ("layout/activity_aromatherapy_advanced_setting_0".equals(tag)) {
            // The class is written with its package because the imports list only
            // unnamed.AromatherapyAdvancedSettingBinding. The object returned is the Impl class,
            // built with the same two arguments as every other case.
            return new unnamed.AromatherapyAdvancedSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aromatherapy_advanced_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAROMATHERAPYDEVICE: {
          if ("layout/activity_aromatherapy_device_0".equals(tag)) {
            return new AromatherapyDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aromatherapy_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDTHIRDPARTYACCOUNT: {
          if ("layout/activity_bind_third_party_account_0".equals(tag)) {
            // activity_bind_third_party_account builds ThirdPartyAccountBinding. The match goes
            // only by tag, so the class name does not need to follow the layout name.
            return new ThirdPartyAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_third_party_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVICES: {
          if ("layout/activity_connect_devices_0".equals(tag)) {
            return new ConnectDevicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVICESCONFIG: {
          if ("layout/activity_connect_devices_config_0".equals(tag)) {
            return new ConnectDevicesConfigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_devices_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTSUCCESS: {
          if ("layout/activity_connect_success_0".equals(tag)) {
            return new ConnectSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSUMABLEADDDETAIL: {
          if ("layout/activity_consumable_add_detail_0".equals(tag)) {
            return new ConsumableAddDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumable_add_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSUMABLEMANAGER: {
          if ("layout/activity_consumable_manager_0".equals(tag)) {
            return new ConsumableManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumable_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSUMABLETYPES: {
          if ("layout/activity_consumable_types_0".equals(tag)) {
            return new ConsumableTypesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumable_types is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELOGS: {
          if ("layout/activity_device_logs_0".equals(tag)) {
            // As with the aromatherapy advanced setting case, the Impl class is named with its
            // package because the imports list only unnamed.DeviceLogsBinding.
            return new unnamed.DeviceLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYADDUSER: {
          if ("layout/activity_family_add_user_0".equals(tag)) {
            return new FamilyAddUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_add_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYDETAIL: {
          if ("layout/activity_family_detail_0".equals(tag)) {
            return new FamilyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYMANAGER: {
          if ("layout/activity_family_manager_0".equals(tag)) {
            return new FamilyManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYSETTING: {
          if ("layout/activity_family_setting_0".equals(tag)) {
            return new FamilySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new GuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANDDRYERDEVICEACTIVITY: {
          if ("layout/activity_hand_dryer_device_activity_0".equals(tag)) {
            return new HandDryerDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hand_dryer_device_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANDDRYERLIGHTSETTING: {
          if ("layout/activity_hand_dryer_light_setting_0".equals(tag)) {
            return new HandDryerLightSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hand_dryer_light_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYMESSAGE: {
          if ("layout/activity_history_message_0".equals(tag)) {
            return new HistoryMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINDUCTIONPAGERBOXDEVICE: {
          if ("layout/activity_induction_pager_box_device_0".equals(tag)) {
            // activity_induction_pager_box_device builds InductionPaperBoxBinding.
            // activity_zm_induction_pager_box_device further down builds ZmPaperBoxBindingImpl;
            // the two layouts have distinct indices, 22 and 49.
            return new InductionPaperBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_induction_pager_box_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // activity_main, index 24, builds MainBinding. Like every other case it is reached
            // only with a non-null tag, because the null check runs before the switch.
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERPERMISSION: {
          if ("layout/activity_member_permission_0".equals(tag)) {
            return new MemberPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGESETTING: {
          if ("layout/activity_message_setting_0".equals(tag)) {
            return new MessageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTILANGUAGE: {
          if ("layout/activity_multi_language_0".equals(tag)) {
            return new MultiLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWFAMILY: {
          if ("layout/activity_new_family_0".equals(tag)) {
            return new NewFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_family is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERBOXMODULE: {
          if ("layout/activity_paper_box_module_0".equals(tag)) {
            // activity_paper_box_module builds ActivityPaperBoxModuleBindingImpl,
            // activity_paper_box_module_002 builds FragmentPaperBoxModule002BindingImpl, and
            // activity_second_paper_box_module builds PaperBoxModuleBindingImpl.
            return new ActivityPaperBoxModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_box_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERBOXMODULE002: {
          if ("layout/activity_paper_box_module_002_0".equals(tag)) {
            return new FragmentPaperBoxModule002BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_box_module_002 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSITION: {
          if ("layout/activity_position_0".equals(tag)) {
            return new PositionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_position is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMMANAGER: {
          if ("layout/activity_room_manager_0".equals(tag)) {
            return new RoomManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANDEVICES: {
          if ("layout/activity_scan_devices_0".equals(tag)) {
            return new ScanDevicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANDEVICESCODE: {
          if ("layout/activity_scan_devices_code_0".equals(tag)) {
            return new ScanDevicesCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_devices_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECONDPAPERBOXMODULE: {
          if ("layout/activity_second_paper_box_module_0".equals(tag)) {
            return new PaperBoxModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_second_paper_box_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOAPDISPENSER: {
          if ("layout/activity_soap_dispenser_0".equals(tag)) {
            // activity_soap_dispenser builds SoapDispenserSettingsBinding. Its siblings
            // activity_soap_dispenser_01 and activity_soap_dispenser_056, indices 37 and 38, build
            // SoapDispenser01DeviceBinding and FragmentSoapDispenser056Binding.
            return new SoapDispenserSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_soap_dispenser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOAPDISPENSER01: {
          if ("layout/activity_soap_dispenser_01_0".equals(tag)) {
            return new SoapDispenser01DeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_soap_dispenser_01 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOAPDISPENSER056: {
          if ("layout/activity_soap_dispenser_056_0".equals(tag)) {
            // An activity_ layout here yields a class whose name begins with Fragment. The switch
            // goes only by index and tag, so the class name prefix has no effect on which case
            // matches.
            return new FragmentSoapDispenser056Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_soap_dispenser_056 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMMESSAGE: {
          if ("layout/activity_system_message_0".equals(tag)) {
            return new SystemMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNSUBSCRIBE: {
          if ("layout/activity_unsubscribe_0".equals(tag)) {
            return new UnsubscribeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unsubscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new UserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLPAPERAPPLY: {
          if ("layout/activity_wallpaper_apply_0".equals(tag)) {
            return new WallpaperApplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallpaper_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLPAPERLIST: {
          if ("layout/activity_wallpaper_list_0".equals(tag)) {
            return new WallpaperListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallpaper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONFIG: {
          if ("layout/activity_wifi_config_0".equals(tag)) {
            return new WifiConfigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZMAROMATHERAPY: {
          if ("layout/activity_zm_aromatherapy_0".equals(tag)) {
            // The class name uses "ZM" in capitals.
            return new ZMAromatherapyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zm_aromatherapy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZMAROMATHERAPYSETTING: {
          if ("layout/activity_zm_aromatherapy_setting_0".equals(tag)) {
            // Unlike the case just above, this aromatherapy setting layout builds a class without
            // the Impl suffix.
            return new ZMAromatherapySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zm_aromatherapy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZMINDUCTIONPAGERBOXDEVICE: {
          if ("layout/activity_zm_induction_pager_box_device_0".equals(tag)) {
            // This binding class is spelled with "Zm", unlike the "ZM" classes of the two
            // aromatherapy cases just above.
            return new ZmPaperBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zm_induction_pager_box_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICECONNECTFAIL: {
          if ("layout/dialog_device_connect_fail_0".equals(tag)) {
            return new DialogDeviceConnectFailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_connect_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICECUSTOMWINDSPEED: {
          if ("layout/dialog_device_custom_wind_speed_0".equals(tag)) {
            return new DialogDeviceCustomWindSpeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_custom_wind_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEOFFLINE: {
          if ("layout/dialog_device_offline_0".equals(tag)) {
            return new DialogDeviceOfflineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEPARAMSPICKVIEW: {
          if ("layout/dialog_device_params_pickview_0".equals(tag)) {
            // dialog_device_params_pickview builds WheelPickerBinding. The neighbouring
            // dialog_device_params_setting, index 54, builds DialogDeviceParamsSettingBinding.
            return new WheelPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_params_pickview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEPARAMSSETTING: {
          if ("layout/dialog_device_params_setting_0".equals(tag)) {
            return new DialogDeviceParamsSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_params_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEREMAINTHRESHOLD: {
          if ("layout/dialog_device_remain_threshold_0".equals(tag)) {
            return new DialogDeviceRemainThresholdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_remain_threshold is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEREMAINTHRESHOLDMD001: {
          if ("layout/dialog_device_remain_threshold_md001_0".equals(tag)) {
            // The _md001 threshold dialog builds ContentLayoutBinding, not a second
            // DialogDeviceRemainThreshold class. The tag check still requires the full
            // "layout/dialog_device_remain_threshold_md001_0" string, so the tag of the plain
            // threshold dialog does not match here.
            return new ContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_remain_threshold_md001 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEUPDATEPROGRESS: {
          if ("layout/dialog_device_update_progress_0".equals(tag)) {
            return new DialogDeviceUpdateProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_update_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEWIFICHOOSE: {
          if ("layout/dialog_device_wifi_choose_0".equals(tag)) {
            return new DialogDeviceWifiChooseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_wifi_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITTEXT: {
          if ("layout/dialog_edittext_0".equals(tag)) {
            return new DialogEdittextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHELPHINT: {
          if ("layout/dialog_help_hint_0".equals(tag)) {
            // In the four cases from dialog_help_hint to dialog_progress, the class names do not
            // repeat the layout names. dialog_help_hint builds ButtonTextBinding, dialog_home_more
            // builds LayoutBindingImpl, dialog_modify_user_icon builds ItemBinding and
            // dialog_progress builds SingleTextBinding.
            return new ButtonTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_help_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMEMORE: {
          if ("layout/dialog_home_more_0".equals(tag)) {
            return new LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYUSERICON: {
          if ("layout/dialog_modify_user_icon_0".equals(tag)) {
            // ItemBinding is built here for a dialog layout. The item_ layouts further down each
            // construct their own classes, such as FamilyInfoBinding.
            return new ItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_user_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMOVEFAMILYHINT: {
          if ("layout/dialog_remove_family_hint_0".equals(tag)) {
            return new DialogRemoveFamilyHintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remove_family_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMOVEROOMHINT: {
          if ("layout/dialog_remove_room_hint_0".equals(tag)) {
            return new DialogRemoveRoomHintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remove_room_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGNODISTURB: {
          if ("layout/dialog_setting_no_disturb_0".equals(tag)) {
            return new DialogSettingNoDisturbBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setting_no_disturb is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNBINDTHIRDPARTYACCOUNT: {
          if ("layout/dialog_unbind_third_party_account_0".equals(tag)) {
            return new DialogUnbindThirdPartyAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unbind_third_party_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERMANAGER: {
          if ("layout/dialog_user_manager_0".equals(tag)) {
            return new DialogUserManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONSUMABLESTATISTIC: {
          if ("layout/fragment_consumable_statistic_0".equals(tag)) {
            return new FragmentConsumableStatisticBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consumable_statistic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDEXROOM: {
          if ("layout/fragment_index_room_0".equals(tag)) {
            return new FragmentIndexRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINHOME: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            // The fragment_ cases build classes named after the layout with a Fragment prefix, and
            // they use the same "_0" tag form as the activity cases.
            return new FragmentMainHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINME: {
          if ("layout/fragment_main_me_0".equals(tag)) {
            return new FragmentMainMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMESSAGE: {
          if ("layout/fragment_main_message_0".equals(tag)) {
            return new FragmentMainMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOBILECODELOGIN: {
          if ("layout/fragment_mobile_code_login_0".equals(tag)) {
            return new FragmentMobileCodeLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOBILERESETPASSWD: {
          if ("layout/fragment_mobile_reset_passwd_0".equals(tag)) {
            return new FragmentMobileResetPasswdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_reset_passwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWDLOGIN: {
          if ("layout/fragment_passwd_login_0".equals(tag)) {
            return new FragmentPasswdLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_passwd_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWD: {
          if ("layout/fragment_reset_passwd_0".equals(tag)) {
            return new FragmentResetPasswdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_passwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPASSWD: {
          if ("layout/fragment_set_passwd_0".equals(tag)) {
            return new FragmentSetPasswdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_passwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYINFO: {
          if ("layout/item_family_info_0".equals(tag)) {
            // The item_ layouts, from here to item_system_message, are constructed the same way as
            // screen layouts. The mapper draws no distinction between list rows, activities and
            // dialogs.
            return new FamilyInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYMANAGE: {
          if ("layout/item_family_manage_0".equals(tag)) {
            return new FamilyManageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYMANAGERLONG: {
          if ("layout/item_family_manager_long_0".equals(tag)) {
            return new FamilyManagerLongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_manager_long is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYROOMBOTTOM: {
          if ("layout/item_family_room_bottom_0".equals(tag)) {
            return new FamilyRoomBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_room_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYROOMCHOOSE: {
          if ("layout/item_family_room_choose_0".equals(tag)) {
            return new FamilyRoomChooseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_room_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYMESSAGE: {
          if ("layout/item_history_message_0".equals(tag)) {
            // This is distinct from HistoryMessageBinding, which the activity_history_message case
            // builds. The two layouts have indices 85 and 21 and different tags.
            return new ItemHistoryMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEMULTIPLE: {
          if ("layout/item_message_multiple_0".equals(tag)) {
            return new MessageMultipleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGESINGLE: {
          if ("layout/item_message_single_0".equals(tag)) {
            return new MessageSingleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGESINGLECLEANSTATUS: {
          if ("layout/item_message_single_clean_status_0".equals(tag)) {
            return new MessageSingleCleanStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_single_clean_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERVIEWHOME: {
          if ("layout/item_recyclerview_home_0".equals(tag)) {
            // item_recyclerview_home, index 89, builds RecyclerviewHomeBinding.
            return new RecyclerviewHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recyclerview_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMINFO: {
          if ("layout/item_room_info_0".equals(tag)) {
            return new RoomInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMREGION: {
          if ("layout/item_room_region_0".equals(tag)) {
            return new RoomRegionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMREGIONBOTTOM: {
          if ("layout/item_room_region_bottom_0".equals(tag)) {
            return new RoomRegionBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_region_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMREGIONHEAD: {
          if ("layout/item_room_region_head_0".equals(tag)) {
            return new RoomRegionHeadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_region_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANDEVICES: {
          if ("layout/item_scan_devices_0".equals(tag)) {
            // This case builds ScanDevicesItemBinding, while the activity_scan_devices case, index
            // 33, builds ScanDevicesBinding. Their tags differ, so a view from one layout fails
            // the other's check.
            return new ScanDevicesItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMMESSAGE: {
          if ("layout/item_system_message_0".equals(tag)) {
            // This case builds SystemMessageItemBinding, while the activity_system_message case,
            // index 40, builds SystemMessageBinding.
            return new SystemMessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            // layout_toolbar is the only layout whose name starts with layout_. It is the final
            // case, index 96.
            return new LayoutToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unlisted layout id, since for each index from 1 to 96 the switch either
    // returns or throws. The null tells the caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * Translates a root view's tag back to a layout resource id through InnerLayoutIdLookup.sKeys. A
   * null tag and a tag missing from the table both give 0, so callers cannot tell the two apart.
   * Example: "layout/activity_splash_0" returns R.layout.activity_splash, while
   * "layout/activity_splash_1" returns 0 because only the _0 form is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching InnerLayoutIdLookup. The first call with a
    // non-null tag reads sKeys, and that first read runs the nested class's static block.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes only a non-null Integer. Returning tmpVal directly for a missing tag
    // would throw NullPointerException during unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Ids 0 to 7 are known; any other
   * id, negatives included, returns null because SparseArray.get yields null for a missing key.
   * Example: 6 gives "toolbarViewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Multi-root form of getDataBinder, which takes the views as an array instead of one root. A
   * null or empty array returns null before the layout table is read. For a listed id only
   * views[0] must carry a tag. The switch below has no cases, so a tagged first view reaches the
   * null at the end for every layout this class lists, and an untagged one throws
   * RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view form: 0 means the id is not listed, and then no
    // tag is read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  // Binding variable ids to their names
  public static class InnerBrLookup {
    /**
     * Indexed by binding variable id. The initial capacity of 8 equals the number of entries, ids
     * 0 through 7, which start at 0 with no gaps.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is "_all". The remaining names follow in alphabetical order, so each id is that
      // name's position in the order: entity is 1 and viewModel is 7.
      sKeys.put(0, "_all");
      sKeys.put(1, "entity");
      sKeys.put(2, "homeEntity");
      sKeys.put(3, "innerEntity");
      sKeys.put(4, "roomEntity");
      sKeys.put(5, "spaceMemberEntity");
      sKeys.put(6, "toolbarViewModel");
      sKeys.put(7, "viewModel");
    }

    /**
     * The constructor is private; the class only holds the static table and is never instantiated.
     */
    private InnerBrLookup() {}
  }

  // Layout tags to layout resource ids
  public static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string, including the "layout/" prefix and the "_0" suffix, with the
     * R.layout resource id as the value. It runs opposite to the tag checks in getDataBinder and
     * holds the same 96 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(96);

    static {
      // Example: the tag "layout/activity_about_0" maps to R.layout.activity_about, and
      // INTERNAL_LAYOUT_ID_LOOKUP maps that resource id to index 1. So getLayoutId followed by
      // getDataBinder lands on the LAYOUT_ACTIVITYABOUT case for a view carrying that tag.
      // HashMap.put replaces the value on a duplicate key, so each tag string appears once.
      sKeys.put("layout/activity_about_0", com.vallelia.home.R.layout.activity_about);
      sKeys.put("layout/activity_account_info_0", com.vallelia.home.R.layout.activity_account_info);
      sKeys.put("layout/activity_add_room_0", com.vallelia.home.R.layout.activity_add_room);
      sKeys.put("layout/activity_aromatherapy_advanced_setting_0", com.vallelia.home.R.layout.activity_aromatherapy_advanced_setting);
      sKeys.put("layout/activity_aromatherapy_device_0", com.vallelia.home.R.layout.activity_aromatherapy_device);
      sKeys.put("layout/activity_bind_third_party_account_0", com.vallelia.home.R.layout.activity_bind_third_party_account);
      sKeys.put("layout/activity_connect_devices_0", com.vallelia.home.R.layout.activity_connect_devices);
      sKeys.put("layout/activity_connect_devices_config_0", com.vallelia.home.R.layout.activity_connect_devices_config);
      sKeys.put("layout/activity_connect_success_0", com.vallelia.home.R.layout.activity_connect_success);
      sKeys.put("layout/activity_consumable_add_detail_0", com.vallelia.home.R.layout.activity_consumable_add_detail);
      sKeys.put("layout/activity_consumable_manager_0", com.vallelia.home.R.layout.activity_consumable_manager);
      sKeys.put("layout/activity_consumable_types_0", com.vallelia.home.R.layout.activity_consumable_types);
      sKeys.put("layout/activity_device_logs_0", com.vallelia.home.R.layout.activity_device_logs);
      sKeys.put("layout/activity_family_add_user_0", com.vallelia.home.R.layout.activity_family_add_user);
      sKeys.put("layout/activity_family_detail_0", com.vallelia.home.R.layout.activity_family_detail);
      sKeys.put("layout/activity_family_manager_0", com.vallelia.home.R.layout.activity_family_manager);
      sKeys.put("layout/activity_family_setting_0", com.vallelia.home.R.layout.activity_family_setting);
      sKeys.put("layout/activity_guide_0", com.vallelia.home.R.layout.activity_guide);
      sKeys.put("layout/activity_hand_dryer_device_activity_0", com.vallelia.home.R.layout.activity_hand_dryer_device_activity);
      sKeys.put("layout/activity_hand_dryer_light_setting_0", com.vallelia.home.R.layout.activity_hand_dryer_light_setting);
      sKeys.put("layout/activity_history_message_0", com.vallelia.home.R.layout.activity_history_message);
      sKeys.put("layout/activity_induction_pager_box_device_0", com.vallelia.home.R.layout.activity_induction_pager_box_device);
      sKeys.put("layout/activity_login_0", com.vallelia.home.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.vallelia.home.R.layout.activity_main);
      sKeys.put("layout/activity_member_permission_0", com.vallelia.home.R.layout.activity_member_permission);
      sKeys.put("layout/activity_message_setting_0", com.vallelia.home.R.layout.activity_message_setting);
      sKeys.put("layout/activity_multi_language_0", com.vallelia.home.R.layout.activity_multi_language);
      sKeys.put("layout/activity_new_family_0", com.vallelia.home.R.layout.activity_new_family);
      sKeys.put("layout/activity_paper_box_module_0", com.vallelia.home.R.layout.activity_paper_box_module);
      sKeys.put("layout/activity_paper_box_module_002_0", com.vallelia.home.R.layout.activity_paper_box_module_002);
      sKeys.put("layout/activity_position_0", com.vallelia.home.R.layout.activity_position);
      sKeys.put("layout/activity_room_manager_0", com.vallelia.home.R.layout.activity_room_manager);
      sKeys.put("layout/activity_scan_devices_0", com.vallelia.home.R.layout.activity_scan_devices);
      sKeys.put("layout/activity_scan_devices_code_0", com.vallelia.home.R.layout.activity_scan_devices_code);
      // This tag resolves to its own resource id, which INTERNAL_LAYOUT_ID_LOOKUP maps to 35, not
      // to the indices of the two other paper-box-module layouts.
      sKeys.put("layout/activity_second_paper_box_module_0", com.vallelia.home.R.layout.activity_second_paper_box_module);
      sKeys.put("layout/activity_soap_dispenser_0", com.vallelia.home.R.layout.activity_soap_dispenser);
      sKeys.put("layout/activity_soap_dispenser_01_0", com.vallelia.home.R.layout.activity_soap_dispenser_01);
      sKeys.put("layout/activity_soap_dispenser_056_0", com.vallelia.home.R.layout.activity_soap_dispenser_056);
      sKeys.put("layout/activity_splash_0", com.vallelia.home.R.layout.activity_splash);
      sKeys.put("layout/activity_system_message_0", com.vallelia.home.R.layout.activity_system_message);
      sKeys.put("layout/activity_unsubscribe_0", com.vallelia.home.R.layout.activity_unsubscribe);
      sKeys.put("layout/activity_user_info_0", com.vallelia.home.R.layout.activity_user_info);
      sKeys.put("layout/activity_wallpaper_apply_0", com.vallelia.home.R.layout.activity_wallpaper_apply);
      sKeys.put("layout/activity_wallpaper_list_0", com.vallelia.home.R.layout.activity_wallpaper_list);
      sKeys.put("layout/activity_webview_0", com.vallelia.home.R.layout.activity_webview);
      sKeys.put("layout/activity_wifi_config_0", com.vallelia.home.R.layout.activity_wifi_config);
      sKeys.put("layout/activity_zm_aromatherapy_0", com.vallelia.home.R.layout.activity_zm_aromatherapy);
      sKeys.put("layout/activity_zm_aromatherapy_setting_0", com.vallelia.home.R.layout.activity_zm_aromatherapy_setting);
      sKeys.put("layout/activity_zm_induction_pager_box_device_0", com.vallelia.home.R.layout.activity_zm_induction_pager_box_device);
      sKeys.put("layout/dialog_device_connect_fail_0", com.vallelia.home.R.layout.dialog_device_connect_fail);
      sKeys.put("layout/dialog_device_custom_wind_speed_0", com.vallelia.home.R.layout.dialog_device_custom_wind_speed);
      sKeys.put("layout/dialog_device_offline_0", com.vallelia.home.R.layout.dialog_device_offline);
      sKeys.put("layout/dialog_device_params_pickview_0", com.vallelia.home.R.layout.dialog_device_params_pickview);
      sKeys.put("layout/dialog_device_params_setting_0", com.vallelia.home.R.layout.dialog_device_params_setting);
      sKeys.put("layout/dialog_device_remain_threshold_0", com.vallelia.home.R.layout.dialog_device_remain_threshold);
      sKeys.put("layout/dialog_device_remain_threshold_md001_0", com.vallelia.home.R.layout.dialog_device_remain_threshold_md001);
      sKeys.put("layout/dialog_device_update_progress_0", com.vallelia.home.R.layout.dialog_device_update_progress);
      sKeys.put("layout/dialog_device_wifi_choose_0", com.vallelia.home.R.layout.dialog_device_wifi_choose);
      sKeys.put("layout/dialog_edittext_0", com.vallelia.home.R.layout.dialog_edittext);
      sKeys.put("layout/dialog_help_hint_0", com.vallelia.home.R.layout.dialog_help_hint);
      sKeys.put("layout/dialog_home_more_0", com.vallelia.home.R.layout.dialog_home_more);
      sKeys.put("layout/dialog_modify_user_icon_0", com.vallelia.home.R.layout.dialog_modify_user_icon);
      sKeys.put("layout/dialog_progress_0", com.vallelia.home.R.layout.dialog_progress);
      sKeys.put("layout/dialog_remove_family_hint_0", com.vallelia.home.R.layout.dialog_remove_family_hint);
      sKeys.put("layout/dialog_remove_room_hint_0", com.vallelia.home.R.layout.dialog_remove_room_hint);
      sKeys.put("layout/dialog_setting_no_disturb_0", com.vallelia.home.R.layout.dialog_setting_no_disturb);
      sKeys.put("layout/dialog_unbind_third_party_account_0", com.vallelia.home.R.layout.dialog_unbind_third_party_account);
      sKeys.put("layout/dialog_user_manager_0", com.vallelia.home.R.layout.dialog_user_manager);
      sKeys.put("layout/fragment_consumable_statistic_0", com.vallelia.home.R.layout.fragment_consumable_statistic);
      sKeys.put("layout/fragment_index_room_0", com.vallelia.home.R.layout.fragment_index_room);
      sKeys.put("layout/fragment_main_home_0", com.vallelia.home.R.layout.fragment_main_home);
      sKeys.put("layout/fragment_main_me_0", com.vallelia.home.R.layout.fragment_main_me);
      sKeys.put("layout/fragment_main_message_0", com.vallelia.home.R.layout.fragment_main_message);
      sKeys.put("layout/fragment_mobile_code_login_0", com.vallelia.home.R.layout.fragment_mobile_code_login);
      sKeys.put("layout/fragment_mobile_reset_passwd_0", com.vallelia.home.R.layout.fragment_mobile_reset_passwd);
      sKeys.put("layout/fragment_passwd_login_0", com.vallelia.home.R.layout.fragment_passwd_login);
      sKeys.put("layout/fragment_register_0", com.vallelia.home.R.layout.fragment_register);
      sKeys.put("layout/fragment_reset_passwd_0", com.vallelia.home.R.layout.fragment_reset_passwd);
      sKeys.put("layout/fragment_set_passwd_0", com.vallelia.home.R.layout.fragment_set_passwd);
      sKeys.put("layout/item_family_info_0", com.vallelia.home.R.layout.item_family_info);
      sKeys.put("layout/item_family_manage_0", com.vallelia.home.R.layout.item_family_manage);
      sKeys.put("layout/item_family_manager_long_0", com.vallelia.home.R.layout.item_family_manager_long);
      sKeys.put("layout/item_family_room_bottom_0", com.vallelia.home.R.layout.item_family_room_bottom);
      sKeys.put("layout/item_family_room_choose_0", com.vallelia.home.R.layout.item_family_room_choose);
      sKeys.put("layout/item_history_message_0", com.vallelia.home.R.layout.item_history_message);
      sKeys.put("layout/item_message_multiple_0", com.vallelia.home.R.layout.item_message_multiple);
      sKeys.put("layout/item_message_single_0", com.vallelia.home.R.layout.item_message_single);
      sKeys.put("layout/item_message_single_clean_status_0", com.vallelia.home.R.layout.item_message_single_clean_status);
      sKeys.put("layout/item_recyclerview_home_0", com.vallelia.home.R.layout.item_recyclerview_home);
      sKeys.put("layout/item_room_info_0", com.vallelia.home.R.layout.item_room_info);
      sKeys.put("layout/item_room_region_0", com.vallelia.home.R.layout.item_room_region);
      sKeys.put("layout/item_room_region_bottom_0", com.vallelia.home.R.layout.item_room_region_bottom);
      sKeys.put("layout/item_room_region_head_0", com.vallelia.home.R.layout.item_room_region_head);
      sKeys.put("layout/item_scan_devices_0", com.vallelia.home.R.layout.item_scan_devices);
      sKeys.put("layout/item_system_message_0", com.vallelia.home.R.layout.item_system_message);
      // This is the last entry. With it the map holds 96 tags, matching the 96 keys of
      // INTERNAL_LAYOUT_ID_LOOKUP and the 96 switch cases.
      sKeys.put("layout/layout_toolbar_0", com.vallelia.home.R.layout.layout_toolbar);
    }

    /**
     * The constructor is private, as in InnerBrLookup. The nested class only holds sKeys, whose
     * static block runs the first time sKeys is read.
     */
    private InnerLayoutIdLookup() {}
  }
}
