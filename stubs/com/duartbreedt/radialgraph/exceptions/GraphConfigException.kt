// Stand-in for com.duartbreedt.radialgraph.exceptions.GraphConfigException from the RadialGraph
// chart library (com.duartbreedt:radialgraph), which is not served: thrown for a bad graph set-up.
package com.duartbreedt.radialgraph.exceptions

class GraphConfigException(message: String) : RuntimeException(message)
