#!/usr/bin/env bash
# The start: builds the app, then boots it under Robolectric (App, then the launcher SplashActivity) with the server
# stand-in on 127.0.0.1, and follows the commands of the script file given as $1, or of standard input.
# Commands: show | tap <id-name|text> | type <id-name> <text> | item <list-id> <n> | back | scroll <id-name> |
#           pull <id-name> | wait <seconds> | open <Activity> [key=value ...]   (values "int:5", "bool:true" for typed
#           extras) | pick, shoot, face, ring, release, videocall (see the README)
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q -DskipTests test-compile
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start.classpath >/dev/null
CP="target/test-classes:target/classes:$(cat target/start.classpath)"
SCRIPT=""
[ $# -gt 0 ] && SCRIPT="$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="$HOME/.m2/repository" \
  -Drobolectric.logging=stderr -Dstart.script="$SCRIPT" -cp "$CP" org.junit.runner.JUnitCore lqm.myproject.run.Start
