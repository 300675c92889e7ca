/*
 * Base of the widgets as AWT components. Each widget keeps the license key it was constructed
 * with.
 */
package com.gp.client;

import com.gp.client.license.MxLicenseKey;

import java.awt.Component;

/**
 * base of the widgets.
 */
public abstract class MxWidget extends Component {
  protected final MxLicenseKey key;

  protected MxWidget(MxLicenseKey key) { this.key = key; }
}
