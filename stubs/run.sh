#!/bin/bash
# Builds the app and starts it under Robolectric with the stand-in server: see README, "Start".
# Arguments go to the launcher (--offline, --version FILE); commands come from standard input.
set -e
cd "$(dirname "$0")/.."
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
exec java -Djava.awt.headless=true -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" standin.Launcher "$@"
