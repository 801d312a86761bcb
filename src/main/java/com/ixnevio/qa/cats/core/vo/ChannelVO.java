package com.ixnevio.qa.cats.core.vo;

import java.util.List;

/**
 * A channel (Desktop, Mobile, ...) and the devices named for it.
 */
public class ChannelVO {

	private String name;
	private List<String> device;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getDevice() {
		return device;
	}

	public void setDevice(List<String> device) {
		this.device = device;
	}

}
