#!/bin/bash
# Starts the program: the replacement server from stubs/ on port 8090 (the app's base_url setting) and the
# manifest's launcher activity under Robolectric, the app's host here. It walks from the splash into the home
# screen and prints the texts the home screen shows. Pass a user name (gov, company, farmer, assist, media) to
# log in through the login screen first.
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/classes:$(cat target/cp.txt)" stubserver.StubServer 8090 &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 2
mvn -q -B surefire:test -Dtest=AppLaunch -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch.user="$1"
