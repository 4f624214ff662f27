/*
 * Lets callers observe the lifecycle of every activity in the app through a listener whose methods
 * are empty by default. The helper takes the Application from any context and creates a registry
 * tied to it, but only on API 14 and later. registerCallbacks hands each listener to that
 * registry, which wraps it in a platform ActivityLifecycleCallbacks object, registers the wrapper
 * with the Application and keeps it in a set. unregisterCallbacks walks that set to detach the
 * wrappers. On older API levels no registry exists, so registering returns false and unregistering
 * does nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * This class is used for listening to all activity lifecycle methods.
 */

public class ActivityLifecycleHelper {

    /**
     * Cast from the application context, so the constructor throws ClassCastException if that
     * context is not an Application.
     */
    private final Application application;

    /**
     * Stays null below API 14, where the platform has no activity lifecycle callbacks; both public
     * methods check it before use.
     */
    private LifecycleCallbackRegistry callbackRegistry;

    public ActivityLifecycleHelper(Context context) {
        application = (Application) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            callbackRegistry = new LifecycleCallbackRegistry(application);
        }
    }

    public void unregisterCallbacks() {
        if (callbackRegistry != null) {
            callbackRegistry.unregisterAll();
        }
    }

    /**
     * Returns true only when a registry exists and it registered the listener. Registering one
     * listener twice creates two wrappers, so each event then reaches it twice.
     */
    public boolean registerCallbacks(ActivityLifecycleListener listener) {
        return callbackRegistry != null && callbackRegistry.register(listener);
    }

    /**
     * Subclasses override only the events they need; every method here is a no-op, so unhandled
     * events are ignored.
     */
    public static abstract class ActivityLifecycleListener {

        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }
    }

    static class LifecycleCallbackRegistry {

        private final Application application;
        /**
         * Holds each wrapper this registry registered, so unregisterAll can hand the same objects
         * back to the Application; distinct anonymous instances never merge in the set.
         */
        private final Set<Application.ActivityLifecycleCallbacks> registeredCallbacks = new HashSet<>();

        LifecycleCallbackRegistry(Application application) {
            this.application = application;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private void unregisterAll() {
            for (Application.ActivityLifecycleCallbacks callbacks : registeredCallbacks) {
                application.unregisterActivityLifecycleCallbacks(callbacks);
            }
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean register(final ActivityLifecycleListener listener) {
            if (application != null) {
                // Each platform event is forwarded unchanged to the captured listener, adapting
                // the platform interface to the abstract class above.
                Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        listener.onActivityCreated(activity, savedInstanceState);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        listener.onActivityDestroyed(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        listener.onActivityPaused(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        listener.onActivityResumed(activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        listener.onActivitySaveInstanceState(activity, outState);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        listener.onActivityStarted(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        listener.onActivityStopped(activity);
                    }
                };

                application.registerActivityLifecycleCallbacks(callbacks);
                registeredCallbacks.add(callbacks);
                return true;
            }
            return false;
        }
    }
}
