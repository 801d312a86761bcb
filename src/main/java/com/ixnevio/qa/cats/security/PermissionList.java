/*
 * A list-backed PermissionCollection that keeps entries in insertion order and keeps duplicates.
 */
package com.ixnevio.qa.cats.security;

import java.security.Permission;
import java.security.PermissionCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class PermissionList extends PermissionCollection {
  ArrayList<Permission> permissions = new ArrayList<Permission>();

  @Override
  public void add(Permission permission) {
    permissions.add(permission);
  }

  @Override
  public boolean implies(Permission permission) {
    // The scan runs linearly over the list and stops at the first entry that implies the
    // permission. An empty list never implies anything.
    for (Iterator<Permission> iterator = permissions.iterator(); iterator.hasNext();) {
      if (iterator.next().implies(permission))
        return true;
    }
    return false;
  }

  @Override
  public Enumeration<Permission> elements() {
    // The enumeration reads the live list, so adding entries while it is being enumerated can
    // fail.
    return Collections.enumeration(permissions);
  }

  @Override
  public boolean isReadOnly() {
    return false;
  }

}
