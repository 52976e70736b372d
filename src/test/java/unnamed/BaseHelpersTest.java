/*
 * Checks the shared helpers under Robolectric through their Java call forms: SpUtils persistence,
 * click and checked binding adapters on plain views, Messenger delivery by token and type, and
 * SingleLiveEvent. Every callback appends to the got list in order, so each test ends by comparing
 * that list, or its size and entries, with what should have arrived.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules of the shared helpers that the screens rest on, through their Java call forms. */
@RunWith(RobolectricTestRunner.class)
public class BaseHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so got starts empty every time.
     */
    private final List<Object> got = new ArrayList<>();

    @Test
    public void spUtilsWritesTheFileAppApplicationReadsTheLanguageFrom() {
        SpUtils.getInstance().put("language", "en");
        SpUtils.getInstance().put("isDisallowPermission", 1);
        // The value must land in the private preferences file named "spUtils", read here without
        // SpUtils.
        assertEquals("en", app.getSharedPreferences("spUtils", Context.MODE_PRIVATE).getString("language", ""));
        assertEquals(1, SpUtils.getInstance().getInt("isDisallowPermission"));
        // A key never written reads back as an empty string, not null.
        assertEquals("", SpUtils.getInstance().getString("Token"));
    }

    @Test
    public void boundViewsRunTheirCommands() {
        View view = new View(app);
        // Both clicks below must each add "click", so successive clicks are not dropped with this
        // setting.
        ClickBindingAdapter.onClickCommand(view, new BindingCommand<>(() -> got.add("click")), false);
        CheckBox box = new CheckBox(app);
        CheckedBindingAdapter.setCheckedChanged(box, new BindingCommand<>(new ValueAction<Boolean>() {
            @Override
            public void call(@NonNull Boolean checked) {
                got.add(checked);
            }
        }));
        view.performClick();
        view.performClick();
        // Going from unchecked to checked fires the command once, with true.
        box.setChecked(true);
        assertEquals(List.of("click", "click", true), got);
    }

    @Test
    public void messengerDeliversByTokenAndTypeUntilUnregistered() {
        Object vm = new Object();
        Messenger.getDefault().register(vm, "token_notification_total_count_change", Integer.class, got::add);
        Messenger.getDefault().register(vm, "token_language_change", () -> got.add("lang"));
        Messenger.getDefault().send(3, "token_notification_total_count_change");
        // A Bundle sent under a token registered for Integer is not delivered; only the 3 reaches
        // got.
        Messenger.getDefault().send(new Bundle(), "token_notification_total_count_change");
        Messenger.getDefault().sendNoMsg("token_language_change");
        // After unregistering the owner, neither the integer nor the no-message token reaches it,
        // so got ends as [3, "lang"].
        Messenger.getDefault().unregister(vm);
        Messenger.getDefault().send(4, "token_notification_total_count_change");
        Messenger.getDefault().sendNoMsg("token_language_change");
        assertEquals(List.of(3, "lang"), got);
    }

    @Test
    public void singleLiveEventReachesOneObserverOnce() {
        // The one-element array lets the owner lambda return a registry that is only created after
        // the lambda, because the registry needs the owner.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        // createUnsafe skips LifecycleRegistry's main-thread checks.
        registry[0] = LifecycleRegistry.createUnsafe(owner);
        // RESUMED makes the observer active, so setValue delivers at once.
        registry[0].setCurrentState(Lifecycle.State.RESUMED);
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        event.observe(owner, got::add);
        event.setValue("a");
        // call() delivers a null value, which the test reads back as the second entry.
        event.call();
        // A late observer gets nothing, so got stays at two entries.
        event.observe(owner, v -> got.add("late " + v));
        assertEquals(2, got.size());
        assertEquals("a", got.get(0));
        assertNull(got.get(1));
    }
}
