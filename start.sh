#!/usr/bin/env bash
# Starts the app: the stand-in API server on 127.0.0.1:8089, then the launcher (SplashActivity) under
# Robolectric, its host here. Prints the activity it lands on with its visible texts and writes
# target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -ntp test-compile
mvn -B -q -ntp dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/test-classes:$(cat target/classpath.txt)" hr.gartania.backend.StandInServer 8089 > target/stand-in.log 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 2
mvn -B -q -ntp surefire:test -Dtest=StartApp -DtrimStackTrace=false
