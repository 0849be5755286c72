package com.obdeto.engine.entity.scene;

/**
 * A scene shown over the one beneath it, which keeps showing.
 */
public class DialogScene extends SingleScreenScene {
}
