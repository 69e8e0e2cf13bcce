package com.ads;

import kotlin.SinceKotlin;

/**
 * A callable reference bound by owner class, method name and descriptor. Calls go through the
 * parent's callers.
 */
public class CallableAdapter
extends ReflectiveCallable {

	/**
	 * 构造
	 *
	 * @param callable 调用对象
	 * @param methodName 方法名称
	 * @param methodDescriptor 方法描述
	 */
	public CallableAdapter(final CallableRef callable, final String methodName, final String methodDescriptor) {
		// The callable must implement ClassOwner, or the cast fails. The flag is 0 for a
		// PropertyRef and 1 otherwise.
		super(
			((ClassOwner) callable).getOwnerClass(),
			methodName,
			methodDescriptor,
			!(callable instanceof PropertyRef) ? 1 : 0
		);
	}

	/**
	 * 调用该引用 - 3个参数
	 *
	 * @param arg1 参数1
	 * @param arg2 参数2
	 * @param arg3 参数3
	 */
	@Override
	public void invoke3(final Object arg1, final Object arg2, final Object arg3) {
		getCaller3().call(arg1, arg2, arg3);
	}

	/**
	 * 调用该引用 - 2个参数
	 *
	 * @param arg1 参数1
	 * @param arg2 参数2
	 * @return 结果
	 */
	@Override
	public Object invoke2(final Object arg1, final Object arg2) {
		return getCaller2().call(arg1, arg2);
	}

	@SinceKotlin(version = "1.4")
	public CallableAdapter(final Class ownerClass, final String methodName, final String methodDescriptor, final int flags) {
		super(ownerClass, methodName, methodDescriptor, flags);
	}
}
