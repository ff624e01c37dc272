#!/bin/sh
# Compiles and starts the stand-in backend: stubs/server/run.sh [port] [data folder]
# Needs a JDK (11+) and Gson; GSON_JAR defaults to the copy Maven keeps for the app.
set -e
here=$(cd "$(dirname "$0")" && pwd)
GSON_JAR=${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}
mkdir -p "$here/build"
javac -d "$here/build" -cp "$GSON_JAR" "$here"/java/com/garvotia/stubserver/*.java
exec java -cp "$here/build:$GSON_JAR" com.garvotia.stubserver.StubBackendServer "${1:-8080}" "${2:-$here/data}"
