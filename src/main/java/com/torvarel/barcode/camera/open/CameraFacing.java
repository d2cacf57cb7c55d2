package com.torvarel.barcode.camera.open;

/**
 * Encapsulates information about the camera.
 */
public enum CameraFacing {

  /** The facing of the rear facing camera. */
  BACK,

  /** The facing of the front facing camera. */
  FRONT;

}
