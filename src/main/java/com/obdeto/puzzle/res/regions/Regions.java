/*
 * Lists the packer description files under assets as one array for a single load.
 */
package com.obdeto.puzzle.res.regions;

/**
 * 打包纹理的描述文件，assets 下的路径
 */
public class Regions {
	public static final String[] ALL_XML = {"packer/scene.xml", "packer/menu.xml", "packer/level.xml",
			"packer/game.xml", "packer/toast.xml", "packer/result.xml", "packer/number.xml"};
}
