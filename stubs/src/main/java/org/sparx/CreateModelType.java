// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): the kinds of repository that
// Repository.CreateModel makes.
package org.sparx;

public enum CreateModelType {
	cmEAPFromBase
}
