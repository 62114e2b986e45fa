package com.zalviren.carbon.model.event;

/**
 * Asks the event landing page to open a component, typeId telling which screen to show.
 */
public class OpenComponentDetailEvent {

	private int typeId;
	private long componentId;

	public OpenComponentDetailEvent(int typeId, long componentId) {
		this.typeId = typeId;
		this.componentId = componentId;
	}

	public int getTypeId() {
		return typeId;
	}

	public long getComponentId() {
		return componentId;
	}
}
