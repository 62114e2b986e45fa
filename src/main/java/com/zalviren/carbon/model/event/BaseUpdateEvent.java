package com.zalviren.carbon.model.event;

/**
 * Bus event telling that an object changed, or was removed when isRemoved is true.
 */
public class BaseUpdateEvent<T> {

	private T object;
	private boolean isRemoved;

	public BaseUpdateEvent(T object) {
		this(object, false);
	}

	public BaseUpdateEvent(T object, boolean isRemoved) {
		this.object = object;
		this.isRemoved = isRemoved;
	}

	public T getObject() {
		return object;
	}

	public boolean isRemoved() {
		return isRemoved;
	}
}
