// 代替 RxPermissions（RxJava 1 版，com.tbruyelle.rxpermissions）：request(..) 在订阅时检查权限，
// 都已授予就立即发出 true；否则经宿主 Activity 的 ActivityResultRegistry 向系统申请，发出是否全部授予。
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String p : permissions) {
                granted &= activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) return Observable.just(true);
            AsyncSubject<Boolean> result = AsyncSubject.create(); // 结果可能在 launch 中同步到来
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            // The activity must be a ComponentActivity, or this cast throws ClassCastException;
            // the library itself works with any Activity, because it requests permissions through
            // a fragment of its own.
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "RxPermissions#" + SEQ.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), grants -> {
                        launcher[0].unregister();
                        boolean all = !grants.isEmpty();
                        for (Boolean g : grants.values()) all &= g;
                        result.onNext(all);
                        result.onCompleted();
                    });
            launcher[0].launch(permissions);
            return result;
        });
    }
}
