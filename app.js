console.log("hello from " + require("path").basename(__filename) + " on node " + process.version)
