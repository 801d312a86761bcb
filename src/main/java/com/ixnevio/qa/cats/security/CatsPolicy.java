/*
 * A Policy that gives every code source one shared permission collection, seeded once with Derby's
 * engine permission.
 */
package com.ixnevio.qa.cats.security;

import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.Policy;

import org.apache.derby.security.SystemPermission;

public class CatsPolicy extends Policy {

  private static PermissionCollection permissions;

  public CatsPolicy() {
	  // The collection is static and is only built while it is null, so later instances reuse it
	  // and add no duplicate grant.
	  if (permissions == null) {
	      permissions = new PermissionList();
	      // Grant the Derby engine permission
	      grantDerbyPermissions();
	  }
  }

  @Override
  public PermissionCollection getPermissions(CodeSource codesource) {
    return permissions;
  }

  private void grantDerbyPermissions() {
    SystemPermission systemPermission = new SystemPermission("engine", "usederbyinternals");
    permissions.add(systemPermission);
  }
}
