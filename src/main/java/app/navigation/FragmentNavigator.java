package app.navigation;

import app.base.BaseFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.z;

public class FragmentNavigator {
	private n fragmentManager;
	/**
	 * Zero until set or passed to a replace call. removeCurrent does nothing while it is not
	 * positive.
	 */
	private int containerId;

	private FragmentNavigator(n fm) {
		this.fragmentManager = fm;
	}

	public static FragmentNavigator of(n fragmentManager) {
		return new FragmentNavigator(fragmentManager);
	}

	private BaseFragment findFragmentIn(n fm) {
		// The cast throws if the container holds a fragment that is not a BaseFragment.
		return (BaseFragment) fm.a(containerId);
	}
	
	//public method

	public BaseFragment getCurrent() {
		return findFragmentIn(fragmentManager);
	}
	
	public void setContainerId(int containerId) {
		this.containerId = containerId;
	}

	public void replaceFragmentAt(int fragmentContainerId,Fragment newFragment,boolean addToBackStack,boolean now) {
		// The id is kept even when newFragment is null, so getCurrent and later id-less calls use
		// this container.
		this.containerId = fragmentContainerId;
		if(newFragment != null) {
			n fm = fragmentManager;
			z transaction = fm.a();
			if(addToBackStack)
				transaction.a((String) null);
			transaction.b(fragmentContainerId,newFragment)
			.a();
			if(now) fm.b();
		}
	}

	/**
	 * Always uses the remembered container, no back stack and the immediate flag.
	 */
	public void replaceFragment(Fragment fragment) {
		replaceFragmentAt(containerId, fragment, false,true);
	}

	public void showFragment(Fragment fragment,boolean addToBackStack, boolean now) {
		replaceFragmentAt2(containerId, fragment, addToBackStack, now);
	}
	
	public void removeCurrent() {
		if(containerId > 0) {
			fragmentManager.a()
			.a(getCurrent())
			.a();
		}
	}

	public void replaceFragmentAt2(int viewId, Fragment newFragment, boolean addToBackstack, boolean now) {
		this.containerId = viewId;
		if(newFragment != null) {
			n fm = fragmentManager;
			z transaction = fm.a();
			if(addToBackstack) {
				transaction.a((String) null);
			}
			// Looked up before the new fragment is attached, so this is the one present before the
			// call.
			BaseFragment currentFragment = findFragmentIn(fm);
			transaction.b(currentFragment);
			transaction.a(viewId, newFragment)
			.a();
			if(now) fm.b();
		}
	}
	
	public void clearBackStack() {
		// 1 pops inclusively, emptying the whole back stack
		fragmentManager.a(null, 1);
	}

	/**
	 * Returns false when e() is not positive, which lets BaseActivity fall back to the default
	 * back action.
	 */
	public boolean popBackStackIfAny() {
		boolean popped = false;
		if(fragmentManager.e() > 0) {
			fragmentManager.c();
			fragmentManager.b();
			popped = true;
		}
		return popped;
	}

}
