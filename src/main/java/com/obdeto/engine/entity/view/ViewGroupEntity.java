/*
 * Places the group by the box around its children rather than by its own position. getChildrenBox
 * measures the children, the edge and centre getters add the group's position to that box, and
 * each setter moves the position by the gap between the wanted value and the current one. The box
 * is measured again on every call, so it follows children that have moved or resized.
 */
package com.obdeto.engine.entity.view;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;

/**
 * A group of entities laid out together. Its size is the box around its children; with no child
 * the box is the point at its position.
 */
public class ViewGroupEntity extends Entity {

	public ViewGroupEntity(float pX, float pY) {
		super(pX, pY);
	}

	/** The box around the children in this group's own coordinates: left, top, right, bottom. */
	private float[] getChildrenBox() {
		// The box stays null until the first child seeds it, so an empty group falls through to
		// four zeros.
		float[] box = null;
		for (int i = 0; i < getChildCount(); i++) {
			IEntity child = getChild(i);
			// A child that is neither a shape nor a group counts as the single point at its
			// position.
			float[] childBox = {child.getX(), child.getY(), child.getX(), child.getY()};
			if (child instanceof RectangularShape) {
				childBox[2] += ((RectangularShape) child).getWidth();
				childBox[3] += ((RectangularShape) child).getHeight();
			} else if (child instanceof ViewGroupEntity) {
				// A nested group's box is in that group's own coordinates, so adding the child's
				// position converts it; a child at (10, 5) with box {0, 0, 40, 20} gives {10, 5,
				// 50, 25}.
				float[] inner = ((ViewGroupEntity) child).getChildrenBox();
				for (int k = 0; k < 4; k++) {
					childBox[k] += inner[k];
				}
			}
			if (box == null) {
				box = childBox;
			} else {
				box[0] = Math.min(box[0], childBox[0]);
				box[1] = Math.min(box[1], childBox[1]);
				box[2] = Math.max(box[2], childBox[2]);
				box[3] = Math.max(box[3], childBox[3]);
			}
		}
		return box == null ? new float[4] : box;
	}

	public float getLeftX() {
		return getX() + getChildrenBox()[0];
	}

	public float getRightX() {
		return getX() + getChildrenBox()[2];
	}

	public float getBottomY() {
		return getY() + getChildrenBox()[3];
	}

	public float getCentreX() {
		float[] box = getChildrenBox();
		return getX() + (box[0] + box[2]) / 2;
	}

	public float getCentreY() {
		float[] box = getChildrenBox();
		return getY() + (box[1] + box[3]) / 2;
	}

	public void setCentrePosition(float pCentreX, float pCentreY) {
		setCentrePositionX(pCentreX);
		setCentrePositionY(pCentreY);
	}

	public void setCentrePositionX(float pCentreX) {
		// Shifts the position by the gap between the wanted centre and the current one: a current
		// centre of 60 and a wanted one of 100 move x up by 40.
		setPosition(getX() + pCentreX - getCentreX(), getY());
	}

	public void setCentrePositionY(float pCentreY) {
		setPosition(getX(), getY() + pCentreY - getCentreY());
	}

	public void setBottomPositionY(float pBottomY) {
		setPosition(getX(), getY() + pBottomY - getBottomY());
	}
}
