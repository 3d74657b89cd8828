#!/usr/bin/env bash
# Builds and runs the tests: first with the network, to fetch what Maven needs, then offline inside a
# loopback-only network namespace, where the scan tests send their multicast and broadcast.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:resolve-plugins surefire:test -Dtest=NoTest -Dsurefire.failIfNoSpecifiedTests=false
scripts/loopback-netns.sh mvn -B -o test
