/*
 * Static helpers that pick drawables for views from device or module type strings.
 * setDeviceIconType matches substrings in a fixed priority order. The two module methods match
 * exact type strings against separate resource sets. setEndDrawableIsShow adds or clears a
 * right-side compound drawable. Each method returns without change on a null view, the icon
 * methods also on an empty type, and an unmatched type leaves the current image as it is.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DeviceIconHelper {
  public static void setDeviceIconType(ImageView view, String deviceType) {
    if (view == null || TextUtils.isEmpty(deviceType)) {
      return;
    }
    // Checks run top to bottom and the first match wins, so a type such as "X-AD090-MD001" gets
    // the AD090 image because that branch is tested first.
    if (deviceType.contains("AD090")) {
      view.setImageResource(2131558443);
    } else if (deviceType.contains("PD016")
        || deviceType.contains("PDR16")
        || deviceType.contains("PDG16")) {
      view.setImageResource(2131558437);
    } else if (deviceType.contains("MD001")) {
      view.setImageResource(2131558488);
    } else if (deviceType.contains("MD002")) {
      view.setImageResource(2131558489);
    } else if (deviceType.contains("HD185")) {
      view.setImageResource(2131558453);
    } else if (deviceType.contains("ZM063")) {
      view.setImageResource(2131558526);
    } else if (deviceType.contains("SD055") || deviceType.contains("SD056")) {
      view.setImageResource(2131558495);
    } else if (deviceType.contains("ZM090")) {
      view.setImageResource(2131558533);
    } else if (deviceType.contains("SD01")) {
      view.setImageResource(2131558492);
    }
  }

  /**
   * The lint suppression covers the Resources.getDrawable(int) call below, which loads the
   * drawable through the application context without a theme.
   */
  @SuppressLint("UseCompatLoadingForDrawables")
  public static void setEndDrawableIsShow(TextView view, int isShow) {
    if (view == null) {
      return;
    }
    // Only VISIBLE and GONE change the view; INVISIBLE or any other value leaves the compound
    // drawables as they were.
    if (isShow == View.VISIBLE) {
      // The third slot of setCompoundDrawablesWithIntrinsicBounds is the right side, and the
      // drawable is sized to its intrinsic bounds.
      view.setCompoundDrawablesWithIntrinsicBounds(
          null,
          null,
          AppContextHolder.getContext().getResources().getDrawable(2131558605),
          null);
    } else if (isShow == View.GONE) {
      view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
  }

  public static void setPaperBoxModuleIcon(ImageView view, String moduleType) {
    if (view == null || TextUtils.isEmpty(moduleType)) {
      return;
    }
    // Exact, case-sensitive match, unlike the substring checks above, so "ZM-066S" and "ZM-066D"
    // get their own images rather than the "ZM-066" one; unknown types hit default and change
    // nothing.
    switch (moduleType) {
      case "PL-151069":
        view.setImageResource(2131558481);
        break;
      case "PL-151065":
        view.setImageResource(2131558477);
        break;
      case "PL-151061":
        view.setImageResource(2131558471);
        break;
      case "PL-151063":
        view.setImageResource(2131558473);
        break;
      case "PL-151064":
        view.setImageResource(2131558475);
        break;
      case "PL-151066":
        view.setImageResource(2131558479);
        break;
      case "ZM-066":
        view.setImageResource(2131558548);
        break;
      case "ZM-061":
        view.setImageResource(2131558540);
        break;
      case "ZM-063":
        view.setImageResource(2131558544);
        break;
      case "ZM-060":
        view.setImageResource(2131558538);
        break;
      case "ZM-065":
        view.setImageResource(2131558546);
        break;
      case "ZM-062":
        view.setImageResource(2131558542);
        break;
      case "ZM-066S":
        view.setImageResource(2131558552);
        break;
      case "ZM-066D":
        view.setImageResource(2131558550);
        break;
      case "PL-151060":
        view.setImageResource(2131558469);
        break;
      default:
        break;
    }
  }

  public static void setPaperBoxModuleMessageIcon(ImageView view, String moduleType) {
    if (view == null || TextUtils.isEmpty(moduleType)) {
      return;
    }
    // Uses the same type keys as setPaperBoxModuleIcon but a parallel set of resources, so a type
    // added to only one switch gets an image in only one of the two places.
    switch (moduleType) {
      case "PL-151069":
        view.setImageResource(2131558480);
        break;
      case "PL-151065":
        view.setImageResource(2131558476);
        break;
      case "PL-151061":
        view.setImageResource(2131558470);
        break;
      case "PL-151063":
        view.setImageResource(2131558472);
        break;
      case "PL-151064":
        view.setImageResource(2131558474);
        break;
      case "PL-151066":
        view.setImageResource(2131558478);
        break;
      case "ZM-066":
        view.setImageResource(2131558547);
        break;
      case "ZM-061":
        view.setImageResource(2131558539);
        break;
      case "ZM-063":
        view.setImageResource(2131558543);
        break;
      case "ZM-060":
        view.setImageResource(2131558537);
        break;
      case "ZM-065":
        view.setImageResource(2131558545);
        break;
      case "ZM-062":
        view.setImageResource(2131558541);
        break;
      case "ZM-066S":
        view.setImageResource(2131558551);
        break;
      case "ZM-066D":
        view.setImageResource(2131558549);
        break;
      case "PL-151060":
        view.setImageResource(2131558468);
        break;
      default:
        break;
    }
  }
}
