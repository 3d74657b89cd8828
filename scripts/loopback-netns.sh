#!/usr/bin/env bash
# Runs a command in a network namespace of its own that holds nothing but loopback, with multicast routed
# over it, so that the scan's multicast and broadcast reach nothing but this machine's loopback.
# The phone's address there is 127.0.0.1/255.0.0.0 (set by the run, see README).
exec unshare -n bash -c 'ip link set lo up && ip link set lo multicast on && ip route add 224.0.0.0/4 dev lo && exec "$@"' netns "$@"
