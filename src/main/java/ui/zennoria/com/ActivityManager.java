/*
 * Keeps a static stack of activities so that code can finish the most recently added live one, or
 * every instance of a given class. addActivity removes destroyed entries before pushing.
 * finishActivity() also skips destroyed entries at the top, so finished activities never pile up
 * ahead of live ones.
 */
package ui.zennoria.com;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * <pre>
 *     desc   : Activity栈管理
 */
public class ActivityManager {
    /**
     * The stack is static and is shared by the static addActivity and by the instance methods
     * reached through getAppManager.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static ActivityManager instance;

    private ActivityManager() {
    }

    public static ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public static void addActivity(Activity activity) {
        // Removes destroyed activities so the stack holds no dead references; adding the same
        // activity twice leaves two entries.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDestroyed()) {
                iterator.remove();
            }
        }
        activityStack.add(activity);
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的、未销毁的）
     */
    public void finishActivity() {
        // Destroyed entries are popped first, so the activity finished is the latest live one; an
        // empty stack makes this a no-op.
        while (!activityStack.isEmpty() && activityStack.lastElement().isDestroyed()) {
            activityStack.pop();
        }
        if (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Matches the exact class, so subclasses are kept; iterator.remove avoids a
            // ConcurrentModificationException while removing during the loop.
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
