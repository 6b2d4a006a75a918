/*
 * Sends a spoken announcement of a message for a view. From API 16 it uses
 * View.announceForAccessibility. On older versions it builds a notification-state-changed event
 * itself and sends it only when accessibility is enabled. The private constructor keeps the class
 * static-only.
 */
package com.ellazo.kezc.sign.pattern;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.stealien.const_;

public class ViewAccessibilityCompat {
    private ViewAccessibilityCompat () {
    }

    public static void announceForAccessibility(View view, CharSequence message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.announceForAccessibility(message);
        } else {
            Context context = view.getContext();
            @SuppressWarnings("deprecation")
            AccessibilityManager accessibilityManager = ((AccessibilityManager) context.getSystemService(const_.S2(5561)));
            // sendAccessibilityEvent throws when accessibility is disabled, so the method returns
            // early instead.
            if (!accessibilityManager.isEnabled()) {
                return;
            }
            // obtain() takes an event from the platform's pool; it is filled with the view's
            // details and the message, then sent.
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
            event.setSource(view);
            event.setClassName(view.getClass().getName());
            event.setPackageName(context.getPackageName());
            event.setEnabled(view.isEnabled());
            event.getText().add(message);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }
}
