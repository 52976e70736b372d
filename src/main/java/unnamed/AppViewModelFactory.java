/*
 * Builds the ViewModels that screens request, and gives each one the same Application and
 * ApiRepository from one process-wide factory. Callers get the shared factory from getInstance,
 * which creates it on first use with the repository from RepositoryProvider, and hand it to a
 * ViewModelProvider. The provider then calls create with the requested class. create runs a fixed
 * chain of type tests and constructs the first match, so every ViewModel built through one factory
 * shares one repository. destroyInstance drops the shared factory, and the next getInstance builds
 * a new one with whatever RepositoryProvider returns at that time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.vallelia.home.ui.devices.ConnectDevicesConfigViewModel;
import com.vallelia.home.ui.devices.ConnectDevicesViewModel;
import com.vallelia.home.ui.devices.ConnectSuccessViewModel;
import com.vallelia.home.ui.devices.ScanDevicesViewModel;
import com.vallelia.home.ui.devices.aromatherapys.AromatherapyAdvancedSettingViewModel;
import com.vallelia.home.ui.devices.aromatherapys.AromatherapyDeviceViewModel;
import com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapySettingViewModel;
import com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapyViewModel;
import com.vallelia.home.ui.devices.handdryer.HandDryerDeviceViewModel;
import com.vallelia.home.ui.devices.handdryer.LightSettingViewModel;
import com.vallelia.home.ui.devices.inductionpaperbox.InductionPaperBoxDeviceViewModel;
import com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox.ZMInductionPaperBoxViewModel;
import com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleViewModel;
import com.vallelia.home.ui.devices.paperboxmodule.md002.PaperBoxModule002ViewModel;
import com.vallelia.home.ui.devices.soapdispenser.DeviceLogsViewModel;
import com.vallelia.home.ui.devices.soapdispenser.sd01.SoapDispenser01ViewModel;
import com.vallelia.home.ui.devices.soapdispenser.sd055.SoapDispenserViewModel;
import com.vallelia.home.ui.devices.soapdispenser.sd056.SoapDispenser056ViewModel;
import com.vallelia.home.ui.family.FamilyAddUserViewModel;
import com.vallelia.home.ui.family.FamilyDetailViewModel;
import com.vallelia.home.ui.family.FamilyManagerViewModel;
import com.vallelia.home.ui.family.FamilySettingViewModel;
import com.vallelia.home.ui.family.MemberPermissionViewModel;
import com.vallelia.home.ui.family.NewFamilyViewModel;
import com.vallelia.home.ui.login.LoginViewModel;
import com.vallelia.home.ui.login.fragment.MobileCodeLoginViewModel;
import com.vallelia.home.ui.login.fragment.MobileResetPasswdViewModel;
import com.vallelia.home.ui.login.fragment.PasswdLoginViewModel;
import com.vallelia.home.ui.login.fragment.RegisterViewModel;
import com.vallelia.home.ui.login.fragment.ResetPasswdViewModel;
import com.vallelia.home.ui.login.fragment.SetPasswdViewModel;
import com.vallelia.home.ui.main.MainViewModel;
import com.vallelia.home.ui.main.fragment.consumables.ConsumableStatisticViewModel;
import com.vallelia.home.ui.main.fragment.homes.vm.HomeViewModel;
import com.vallelia.home.ui.main.fragment.homes.vm.HomeViewPagerItemViewModel;
import com.vallelia.home.ui.main.fragment.me.MeViewModel;
import com.vallelia.home.ui.main.fragment.messages.MessageViewModel;
import com.vallelia.home.ui.me.AboutViewModel;
import com.vallelia.home.ui.me.AccountInfoViewModel;
import com.vallelia.home.ui.me.ConsumableAddDetailViewModel;
import com.vallelia.home.ui.me.ConsumableManagerViewModel;
import com.vallelia.home.ui.me.MultiLanguageViewModel;
import com.vallelia.home.ui.me.UnsubscribeViewModel;
import com.vallelia.home.ui.me.UserInfoViewModel;
import com.vallelia.home.ui.me.WebViewViewModel;
import com.vallelia.home.ui.messages.HistoryMessageViewModel;
import com.vallelia.home.ui.messages.MessageSettingViewModel;
import com.vallelia.home.ui.messages.SystemMessageViewModel;
import com.vallelia.home.ui.room.AddRoomViewModel;
import com.vallelia.home.ui.room.RoomManagerViewModel;

/**
 * Both create overloads are overridden, so the inherited NewInstanceFactory construction is never
 * used; the class serves as the ViewModelProvider.Factory that providers call.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The lint suppression covers keeping an Application reference in a static field. volatile
     * makes a fully built factory visible to other threads in the unlocked read inside
     * getInstance.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile AppViewModelFactory instance;
    /**
     * Passed unchanged as the first constructor argument to every ViewModel that create builds.
     */
    public final Application application;
    /**
     * One repository instance is shared by all ViewModels from this factory, so any state it holds
     * is seen by every screen until destroyInstance and a later getInstance replace the factory.
     */
    public final ApiRepository repository;

    /**
     * The constructor is public, so callers can also build a separate factory with their own
     * repository, apart from the shared instance.
     */
    public AppViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Returns the shared factory and creates it on first use. The application argument is read
     * only on that first call. Later calls return the existing factory even when given a different
     * Application, until destroyInstance clears it.
     */
    public static AppViewModelFactory getInstance(Application application) {
        // This first check runs without the lock, so calls made after creation never synchronize.
        if (instance == null) {
            synchronized (AppViewModelFactory.class){
                // The check runs again under the lock because two threads can both pass the outer
                // check. Only the first thread to enter builds the factory, and the second sees
                // that instance here.
                if (instance == null) {
                    instance = new AppViewModelFactory(application, RepositoryProvider.provideHomeRepository());
                }
            }
        }
        return instance;
    }

    /**
     * Each test is modelClass.isAssignableFrom(X.class), which is true when the requested class is
     * X or any supertype of X. Order therefore decides broad requests: asking for ViewModel.class
     * passes the first test and returns a new LoginViewModel. Every call constructs a new object;
     * keeping one instance across configuration changes is the job of the ViewModelProvider's
     * store, not of this method.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            // The unchecked cast holds because the test above proved the requested type is
            // LoginViewModel or one of its supertypes.
            return (T) new LoginViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) new MainViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(RegisterViewModel.class)) {
            return (T) new RegisterViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(SetPasswdViewModel.class)) {
            return (T) new SetPasswdViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(MobileCodeLoginViewModel.class)) {
            return (T) new MobileCodeLoginViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(MobileResetPasswdViewModel.class)) {
            return (T) new MobileResetPasswdViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(PasswdLoginViewModel.class)) {
            return (T) new PasswdLoginViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ResetPasswdViewModel.class)) {
            return (T) new ResetPasswdViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(AboutViewModel.class)) {
            return (T) new AboutViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(NewFamilyViewModel.class)) {
            return (T) new NewFamilyViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(AddRoomViewModel.class)) {
            return (T) new AddRoomViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(FamilyDetailViewModel.class)) {
            return (T) new FamilyDetailViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(RoomManagerViewModel.class)) {
            return (T) new RoomManagerViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(FamilySettingViewModel.class)) {
            return (T) new FamilySettingViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(MeViewModel.class)) {
            return (T) new MeViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ConnectDevicesViewModel.class)) {
            return (T) new ConnectDevicesViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ConnectSuccessViewModel.class)) {
            return (T) new ConnectSuccessViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(AromatherapyDeviceViewModel.class)) {
            return (T) new AromatherapyDeviceViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(HomeViewPagerItemViewModel.class)) {
            return (T) new HomeViewPagerItemViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(MessageViewModel.class)) {
            return (T) new MessageViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(HistoryMessageViewModel.class)) {
            return (T) new HistoryMessageViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(SystemMessageViewModel.class)) {
            return (T) new SystemMessageViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(UserInfoViewModel.class)) {
            return (T) new UserInfoViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(AccountInfoViewModel.class)) {
            return (T) new AccountInfoViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(MessageSettingViewModel.class)) {
            return (T) new MessageSettingViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(UnsubscribeViewModel.class)) {
            return (T) new UnsubscribeViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(AromatherapyAdvancedSettingViewModel.class)) {
            return (T) new AromatherapyAdvancedSettingViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ScanDevicesViewModel.class)) {
            return (T) new ScanDevicesViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(FamilyAddUserViewModel.class)) {
            return (T) new FamilyAddUserViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(FamilyManagerViewModel.class)) {
            return (T) new FamilyManagerViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(InductionPaperBoxDeviceViewModel.class)) {
            return (T) new InductionPaperBoxDeviceViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(PaperBoxModuleViewModel.class)) {
            return (T) new PaperBoxModuleViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ConnectDevicesConfigViewModel.class)) {
            return (T) new ConnectDevicesConfigViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(MultiLanguageViewModel.class)) {
            return (T) new MultiLanguageViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(MemberPermissionViewModel.class)) {
            return (T) new MemberPermissionViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(HandDryerDeviceViewModel.class)) {
            return (T) new HandDryerDeviceViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(LightSettingViewModel.class)) {
            return (T) new LightSettingViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(SoapDispenserViewModel.class)) {
            return (T) new SoapDispenserViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ZMInductionPaperBoxViewModel.class)) {
            return (T) new ZMInductionPaperBoxViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ZMAromatherapyViewModel.class)) {
            return (T) new ZMAromatherapyViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ZMAromatherapySettingViewModel.class)) {
            return (T) new ZMAromatherapySettingViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ConsumableStatisticViewModel.class)) {
            return (T) new ConsumableStatisticViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(SoapDispenser01ViewModel.class)) {
            return (T) new SoapDispenser01ViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(DeviceLogsViewModel.class)) {
            return (T) new DeviceLogsViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ConsumableManagerViewModel.class)) {
            return (T) new ConsumableManagerViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ConsumableAddDetailViewModel.class)) {
            return (T) new ConsumableAddDetailViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(SoapDispenser056ViewModel.class)) {
            return (T) new SoapDispenser056ViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(WebViewViewModel.class)) {
            return (T) new WebViewViewModel(application, repository);
        }
        // Any class added to this chain needs a constructor taking (Application, ApiRepository),
        // since every branch passes exactly these two arguments.
        if (modelClass.isAssignableFrom(PaperBoxModule002ViewModel.class)) {
            return (T) new PaperBoxModule002ViewModel(application, repository);
        }
        // This line is reached for any class that no test accepts, including subclasses of the
        // listed ViewModels, because a subclass is not assignable from its parent.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

    /**
     * Clearing the field does not affect ViewModels already built. They keep their references to
     * the old repository, while the next getInstance creates a new factory.
     */
    public static void destroyInstance() {
        instance = null;
    }

    /**
     * ViewModelProvider calls this overload when it supplies CreationExtras. The extras are
     * ignored and the request goes through the same chain, so no extra value ever reaches these
     * ViewModels.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
