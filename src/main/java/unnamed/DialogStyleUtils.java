package unnamed;

/**
 * The device screens pick dialog style 3 on start. Their popups (BasePopup) each carry their own look, so
 * there is no global dialog style to switch.
 */
public class DialogStyleUtils {

    public static void setDialogStyle(int style) {
    }
}
