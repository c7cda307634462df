// Stand-in for the com.tbruyelle.rxpermissions2 library (not the library itself), written from the app's calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions as an Observable, through the framework: permissions already held answer
 * at once; the others are asked for with the system dialog (from a view-less fragment added to
 * the activity, which receives the answer) and answer when the user has chosen.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Permission per name, in the order given, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            List<Permission> all = new ArrayList<>();
            for (String permission : permissions) {
                all.add(new Permission(true));
            }
            return Observable.fromIterable(all);
        }
        final PublishSubject<Permission> answers = PublishSubject.create();
        final PermissionsFragment fragment = fragment();
        fragment.pending = answers;
        fragment.names = permissions;
        final String[] ask = missing.toArray(new String[0]);
        // Asked once someone subscribes, so no answer comes before the subscriber is there.
        return answers.doOnSubscribe(d -> fragment.requestPermissions(ask, PermissionsFragment.REQUEST_CODE));
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Receives the system dialog's answer. */
    public static class PermissionsFragment extends Fragment {
        static final int REQUEST_CODE = 42;

        PublishSubject<Permission> pending;
        String[] names;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            PublishSubject<Permission> answers = pending;
            pending = null;
            for (String name : names) {
                boolean granted = ContextCompat.checkSelfPermission(getActivity(), name) == PackageManager.PERMISSION_GRANTED;
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(name)) {
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                answers.onNext(new Permission(granted));
            }
            answers.onComplete();
        }
    }
}
