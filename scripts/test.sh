#!/usr/bin/env bash
# Builds and runs the tests: first with the network, to fetch what Maven needs (running only LogTest, which
# sends nothing), then all of them offline inside a loopback-only network namespace, where the scan tests
# send their multicast and broadcast.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=LogTest
scripts/loopback-netns.sh mvn -B -o test
